/*
 * Works like ViewModelFactoryOfActivity: yields the host activity's default factory, which throws
 * IllegalStateException when called while the fragment is detached.
 */
package com.gardarix.yonder.feature.viewer.endview

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryOfActivityAlt(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
