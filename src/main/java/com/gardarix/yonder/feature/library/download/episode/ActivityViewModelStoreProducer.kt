/*
 * Hands out the hosting activity's ViewModelStore, so view models kept there are shared at
 * activity scope rather than fragment scope.
 */
package com.gardarix.yonder.feature.library.download.episode

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
