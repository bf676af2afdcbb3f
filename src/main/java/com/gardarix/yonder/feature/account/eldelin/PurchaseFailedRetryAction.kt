/*
 * Retries after a failed purchase by asking the fragment's view model to fetch the package again.
 */
package com.gardarix.yonder.feature.account.eldelin

internal class PurchaseFailedRetryAction(
        private val fragment: EldeLinFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.eldeLinViewModel.fetchEldeLinPackage()
    }
}
