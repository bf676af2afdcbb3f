package com.gardarix.yonder.feature.viewer.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/** Supplies creation extras, falling back to the hosting activity's defaults. */
class ViewerNavigationBarFragmentExtrasTwo(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
    /**
     * A supplied producer wins; otherwise the activity's extras are used, which throws if the
     * fragment is not attached.
     */
    override fun invoke() = extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
