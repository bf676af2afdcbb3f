/*
 * Supplies CreationExtras for a ViewModel lookup, preferring the given producer over the host
 * activity's defaults.
 */
package com.gardarix.yonder.feature.titledetail

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityViewModelExtrasProducer(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val fragment: Fragment?
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // A null producer or a null result falls back to the activity's extras; requireActivity
        // throws if the fragment is detached.
        val extras = this.extrasProducer?.invoke() ?: this.fragment!!.requireActivity().defaultViewModelCreationExtras
        return extras
    }
}
