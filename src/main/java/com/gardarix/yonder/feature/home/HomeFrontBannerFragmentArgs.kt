/*
 * Carries the front banner to its dialog as a single required Parcelable argument under the key
 * "frontBanner", the same key HomeFragment writes.
 */
package com.gardarix.yonder.feature.home

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.navigation.NavArgs
import com.gardarix.yonder.feature.home.model.FrontBannerUiState

internal data class HomeFrontBannerFragmentArgs(
    val frontBanner: FrontBannerUiState,
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putParcelable("frontBanner", frontBanner) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HomeFrontBannerFragmentArgs {
            // Setting the class loader lets the bundle find FrontBannerUiState when it unparcels
            // the value.
            bundle.classLoader = HomeFrontBannerFragmentArgs::class.java.classLoader
            // A missing banner throws IllegalArgumentException with the message below.
            val frontBanner = requireNotNull(
                BundleCompat.getParcelable(bundle, "frontBanner", FrontBannerUiState::class.java),
            ) { "Argument \"frontBanner\" is missing." }
            return HomeFrontBannerFragmentArgs(frontBanner)
        }
    }
}
