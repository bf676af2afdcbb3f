/*
 * Replacement callback for whole <item> matches that rewrites only the id attribute within each
 * match, stripping its slashes via StripIdSlash.
 */
package com.cymenix.android.epubreader.internal.core.file.provider

import kotlin.text.MatchResult

internal object RemoveIdSplashItem: (MatchResult) -> CharSequence {
    override fun invoke(resultItem: MatchResult): CharSequence {
        return resultItem.value.replace(ContentFileProvider.idAttributeRegex, StripIdSlash)
    }
}
