/*
 * Carries the roulette screen's single navigation argument and rebuilds it from a Bundle. A
 * missing key falls back to the constructor default.
 */
package com.gardarix.yonder.feature.promotion.template.roulette.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class PromotionRouletteFragmentArgs(
    val promotionKey: String = "",
) : NavArgs {
    @Suppress("CanBeVal", "LocalVariableName")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PromotionRouletteFragmentArgs {
            bundle.classLoader = PromotionRouletteFragmentArgs::class.java.classLoader
            val __promotionKey : String
            // A key that is present but holds null is rejected with an exception, unlike a key
            // that is absent.
            if (bundle.containsKey("promotionKey")) {
                __promotionKey = bundle.getString("promotionKey") ?: throw IllegalArgumentException("Argument \"promotionKey\" is marked as non-null but was passed a null value.")
            } else {
                __promotionKey = ""
            }
            return PromotionRouletteFragmentArgs(__promotionKey)
        }
    }
}
