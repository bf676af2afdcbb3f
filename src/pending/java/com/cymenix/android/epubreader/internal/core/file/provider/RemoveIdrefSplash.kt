/*
 * Replacement callback for whole <itemref> matches that rewrites only the idref attribute within
 * each match, removing its slashes through StripIdrefSlash.
 */
package com.cymenix.android.epubreader.internal.core.file.provider

import kotlin.text.MatchResult

internal object RemoveIdrefSplash: (MatchResult) -> CharSequence {
    override fun invoke(resultItemRef: MatchResult): CharSequence {
        return resultItemRef.value
            .replace(ContentFileProvider.idrefRegex, StripIdrefSlash)
    }
}
