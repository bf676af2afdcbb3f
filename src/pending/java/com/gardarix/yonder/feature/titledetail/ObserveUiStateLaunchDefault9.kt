/*
 * Collects payment result events from the episode fragment's payment view model while this
 * fragment's view lifecycle is at least minActiveState.
 */
package com.gardarix.yonder.feature.titledetail

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.gardarix.yonder.feature.payment.ui.PaymentViewModel

private suspend fun Fragment.observeUiStateLaunchDefault9(
    minActiveState: Lifecycle.State,
    titleDetailFragment: TitleDetailEpisodeListFragment,
) {
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(state = minActiveState) {
        // Reading value initializes the lazy view model if needed, and each restart builds a fresh
        // PaymentResultCollector bound to titleDetailFragment.
        titleDetailFragment.paymentViewModel.value.paymentResultEvents.collect(PaymentResultCollector(titleDetailFragment))
    }
}
