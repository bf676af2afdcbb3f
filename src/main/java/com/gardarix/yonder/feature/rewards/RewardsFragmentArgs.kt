/*
 * Holds the rewards screen's navigation argument, an optional path, and rebuilds it from a Bundle.
 */
package com.gardarix.yonder.feature.rewards

import android.os.Bundle
import androidx.navigation.NavArgs

data class RewardsFragmentArgs(
    val path: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("unused")
        fun fromBundle(bundle: Bundle): RewardsFragmentArgs {
            bundle.setClassLoader(RewardsFragmentArgs::class.java.classLoader)
            // A missing key gives null instead of failing, which matches the constructor's
            // default.
            val path = if (bundle.containsKey("path")) bundle.getString("path") else null
            return RewardsFragmentArgs(path)
        }
    }
}
