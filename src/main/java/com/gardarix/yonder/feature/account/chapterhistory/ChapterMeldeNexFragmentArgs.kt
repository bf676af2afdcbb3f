/*
 * Rebuilds the navigation arguments from a Bundle, defaulting titleId to -1 when the key is
 * absent, so a caller always gets a value.
 */
package com.gardarix.yonder.feature.account.chapterhistory

import android.os.Bundle
import androidx.navigation.NavArgs

data class ChapterMeldeNexFragmentArgs(
    val titleId: Long = -1L,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChapterMeldeNexFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = ChapterMeldeNexFragmentArgs::class.java.classLoader
            val __titleId: Long
            if (bundle.containsKey("titleId")) {
                __titleId = bundle.getLong("titleId")
            } else {
                __titleId = -1L
            }
            return ChapterMeldeNexFragmentArgs(__titleId)
        }
    }
}
