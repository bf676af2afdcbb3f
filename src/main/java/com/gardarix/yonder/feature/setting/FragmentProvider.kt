package com.gardarix.yonder.feature.setting

import androidx.fragment.app.Fragment

/**
 * Internal lambda used by the `viewModels` delegate of [SettingFragment].
 *
 * Provides a Fragment instance.
 */
internal class FragmentProvider(private val fragment: Fragment) : () -> Fragment {

    /**
     * Returns the current Fragment instance.
     */
    override fun invoke(): Fragment {
        // Returns the instance captured at construction.
        return fragment
    }
}
