/*
 * Retries a failed purchase by launching retryPurchase in a coroutine tied to the fragment's view
 * lifecycle.
 */
package com.gardarix.yonder.feature.account.eldelin

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class PurchaseFailedRetryScope(
        private val fragment: EldeLinFragment,
) : () -> Unit {
    override fun invoke() {
        // viewLifecycleOwner throws when the fragment has no view, and the launched coroutine is
        // cancelled once the view is destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            with(fragment.eldeLinViewModel) {
                retryPurchase()
            }
        }
    }
}
