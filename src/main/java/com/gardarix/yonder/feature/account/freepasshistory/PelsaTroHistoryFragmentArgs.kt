/*
 * Holds the history screen's navigation argument, rebuilt from a Bundle by fromBundle.
 */
package com.gardarix.yonder.feature.account.freepasshistory

import android.os.Bundle
import androidx.navigation.NavArgs

data class PelsaTroHistoryFragmentArgs(
    val titleId: Long = -1L
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PelsaTroHistoryFragmentArgs {
            bundle.classLoader = PelsaTroHistoryFragmentArgs::class.java.classLoader
            // A missing titleId key falls back to -1L, the same as the constructor default.
            val titleId = if (bundle.containsKey("titleId")) bundle.getLong("titleId") else -1L
            return PelsaTroHistoryFragmentArgs(titleId)
        }
    }
}
