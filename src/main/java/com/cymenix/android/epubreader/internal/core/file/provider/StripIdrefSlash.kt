/*
 * Regex replacement callback that deletes every slash from a matched idref attribute, so
 * idref="c/1" becomes idref="c1".
 */
package com.cymenix.android.epubreader.internal.core.file.provider

import kotlin.text.MatchResult

internal object StripIdrefSlash: (MatchResult) -> CharSequence {
    override fun invoke(resultIdRef: MatchResult): String {
        return resultIdRef.value.replace("/", "")
    }
}
