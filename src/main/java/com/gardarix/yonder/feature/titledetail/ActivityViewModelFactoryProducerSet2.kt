/*
 * Returns the host activity's default ViewModelProvider.Factory on each call; a null fragment, or
 * one not attached to an activity, throws.
 */
package com.gardarix.yonder.feature.titledetail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProducerSet2(
    private val fragment: Fragment?
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment!!.requireActivity().defaultViewModelProviderFactory
    }
}
