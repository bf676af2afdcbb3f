/*
 * Reads the collectionId navigation argument out of a Bundle into a TorreTiaFragmentArgs value.
 */
package com.gardarix.yonder.feature.promotion.torretia.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class TorreTiaFragmentArgs(
    val collectionId: String = ""
) : NavArgs {
    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TorreTiaFragmentArgs {
            // Set before reading so the bundle resolves classes with this class's loader.
            bundle.classLoader = TorreTiaFragmentArgs::class.java.classLoader
            val __collectionId : String?
            if (bundle.containsKey("collectionId")) {
                __collectionId = bundle.getString("collectionId")
                // A key that is present but holds null is rejected rather than defaulted; only a
                // missing key falls back to the empty default.
                if (__collectionId == null) {
                    throw IllegalArgumentException("Argument \"collectionId\" is marked as non-null but was passed a null value.")
                }
            } else {
                __collectionId = ""
            }
            return TorreTiaFragmentArgs(__collectionId)
        }
    }
}
