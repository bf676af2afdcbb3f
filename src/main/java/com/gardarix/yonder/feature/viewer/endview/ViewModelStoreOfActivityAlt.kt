/*
 * Works like ViewModelStoreOfActivity: returns the activity's store, so view models outlive the
 * fragment and are shared across it.
 */
package com.gardarix.yonder.feature.viewer.endview

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ViewModelStoreOfActivityAlt(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
