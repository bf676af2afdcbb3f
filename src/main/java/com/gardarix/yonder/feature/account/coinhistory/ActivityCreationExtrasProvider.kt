/*
 * Supplies ViewModel creation extras for a fragment, using the caller's producer when one is given
 * and otherwise the hosting activity's default extras.
 */
package com.gardarix.yonder.feature.account.coinhistory

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider(
    private val extrasProducer: Function0<CreationExtras>?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val creationExtras = extrasProducer?.invoke()

        // requireActivity throws if the fragment is not attached, so with no producer this works
        // only after attachment.
        return creationExtras ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
