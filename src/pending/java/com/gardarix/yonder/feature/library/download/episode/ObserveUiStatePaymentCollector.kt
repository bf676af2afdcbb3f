package com.gardarix.yonder.feature.library.download.episode

import kotlinx.coroutines.CoroutineScope

/**
 * Plain collect, not collectLatest, so each payment result is handled to completion in order.
 */
suspend fun collectPaymentResults(
    scope: CoroutineScope,
    fragment: DownloadEpisodeFragment,
) {
    // Collecting a shared flow never completes normally.
    fragment.paymentViewModel.paymentResultEvents
        .collect(PaymentResultCollector(fragment))
}
