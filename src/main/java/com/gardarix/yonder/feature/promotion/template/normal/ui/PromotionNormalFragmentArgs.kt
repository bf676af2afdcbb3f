/*
 * Holds the promotion key handed to the promotion screen and rebuilds it from an arguments Bundle.
 */
package com.gardarix.yonder.feature.promotion.template.normal.ui

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Safe arguments holder for navigating to [PromotionNormalFragment].
 */
data class PromotionNormalFragmentArgs(
    val promotionKey: String = "",
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PromotionNormalFragmentArgs {
            // The class loader is set before any value is read, so bundle contents resolve against
            // this class's loader.
            bundle.classLoader = PromotionNormalFragmentArgs::class.java.classLoader
            // An absent key gives the same empty default as the constructor, but a key that is
            // present and holds null throws; for example, putString("promotionKey", null) fails
            // here.
            val promotionKey =
                if (bundle.containsKey("promotionKey")) {
                    bundle.getString("promotionKey") ?: run {
                        throw IllegalArgumentException(
                            "Argument \"promotionKey\" is marked as non-null but was passed a null value.",
                        )
                    }
                } else {
                    ""
                }
            return PromotionNormalFragmentArgs(promotionKey)
        }
    }
}
