/*
 * Returns the hosting activity's default ViewModel factory on each call, and throws if the
 * fragment is not attached.
 */
package com.gardarix.yonder.feature.viewer.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ViewerNavigationBarFragmentFactoryOne(
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
