/*
 * Retries the gift-box use case when the network-error view is clicked; the clicked view itself is
 * ignored.
 */
package com.gardarix.yonder.feature.rewards.giftbox

import android.view.View

internal class NetworkErrorRetryHandler(private val fragment: GiftBoxFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        val viewModel: GiftBoxViewModel = fragment.viewModel
        viewModel.giftBoxUseCase.retry()
    }
}
