/*
 * Holds the single navigation argument insufficientCoin and rebuilds it from a Bundle, defaulting
 * to -1 when the key is absent.
 */
package com.gardarix.yonder.feature.account.eldelin

import android.os.Bundle
import androidx.navigation.NavArgs

data class EldeLinFragmentArgs(
    val insufficientCoin: Long = -1L
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EldeLinFragmentArgs {
            bundle.classLoader = EldeLinFragmentArgs::class.java.classLoader
            // The containsKey check keeps a missing key at -1L instead of the 0L that
            // Bundle.getLong returns for absent keys.
            val __insufficientCoin =
                if (bundle.containsKey("insufficientCoin")) {
                    bundle.getLong("insufficientCoin")
                } else {
                    -1L
                }
            return EldeLinFragmentArgs(__insufficientCoin)
        }
    }
}
