/*
 * Returns the hosting activity's ViewModelStore; requireActivity throws IllegalStateException if
 * the fragment is not attached.
 */
package com.gardarix.yonder.feature.titledetail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class RequireActivityViewModelStore(
    private val fragment: Fragment
) : () -> ViewModelStore by {
    fragment.requireActivity().viewModelStore
}
