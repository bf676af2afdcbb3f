/*
 * Returns the hosting activity's ViewModelStore, so ViewModels resolved through it are scoped to
 * the activity.
 */
package com.gardarix.yonder.feature.viewer.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ViewerNavigationBarFragmentStoreOne(
    private val fragment: Fragment
) : Function0<ViewModelStore> {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
