/*
 * Returns the host activity's ViewModelStore, so ViewModels are kept at activity scope; a null or
 * detached fragment throws.
 */
package com.gardarix.yonder.feature.titledetail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(
    private val fragment: Fragment?
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment!!.requireActivity().viewModelStore
    }
}
