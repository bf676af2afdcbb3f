/*
 * Returns the hosting activity's default ViewModel factory, so ViewModels are built the way the
 * activity would build them.
 */
package com.gardarix.yonder.feature.account.coinhistory

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProvider(
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Throws through requireActivity when the fragment is detached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
