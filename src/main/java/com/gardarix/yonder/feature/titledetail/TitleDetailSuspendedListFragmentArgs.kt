/*
 * Holds the title ID navigation argument and rebuilds it from a Bundle.
 */
package com.gardarix.yonder.feature.titledetail

import android.os.Bundle
import androidx.navigation.NavArgs

data class TitleDetailSuspendedListFragmentArgs(
    val titleId: Long = 0
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TitleDetailSuspendedListFragmentArgs {
            bundle.setClassLoader(TitleDetailSuspendedListFragmentArgs::class.java.classLoader)
            // A missing key falls back to 0L, which matches the constructor default, so an empty
            // Bundle yields titleId 0.
            val __titleId = if (bundle.containsKey("titleId")) {
                bundle.getLong("titleId")
            } else {
                0L
            }
            return TitleDetailSuspendedListFragmentArgs(__titleId)
        }
    }
}
