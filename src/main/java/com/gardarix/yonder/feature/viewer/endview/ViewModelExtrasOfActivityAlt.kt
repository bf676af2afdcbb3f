/*
 * Works like ViewModelExtrasOfActivity: returns the given producer's extras, and falls back to the
 * host activity's default extras when no producer is set.
 */
package com.gardarix.yonder.feature.viewer.endview

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasOfActivityAlt(
    private val extrasProducer: Function0<CreationExtras>?,
    private val fragment: Fragment,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
