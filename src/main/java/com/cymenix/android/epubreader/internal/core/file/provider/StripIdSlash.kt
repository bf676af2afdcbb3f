/*
 * Regex replacement callback that deletes every slash from the matched text, so id="a/b" becomes
 * id="ab".
 */
package com.cymenix.android.epubreader.internal.core.file.provider

import kotlin.text.MatchResult

internal object StripIdSlash: (MatchResult) -> CharSequence {
    override fun invoke(resultId: MatchResult): String {
        return resultId.value.replace("/", "")
    }
}
