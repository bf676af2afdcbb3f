/*
 * Works like the purchase collector, but for retry events: each throttled event runs through
 * retryPipeline unless isLoading is already true.
 */
package com.gardarix.yonder.feature.account.eldelin

import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.feature.common.collectEvent
import com.gardarix.yonder.feature.common.extension.throttle

internal suspend fun EldeLinFragment.collectRetryEvents() {
    eldeLinViewModel.retryEvents.throttle().collectEvent { purchase ->
        if (eldeLinViewModel.isLoading.value) return@collectEvent true

        // Loading stays set until retryPipeline's result replaces it.
        eldeLinViewModel.setResult(DataResult.Loading)
        eldeLinViewModel.setResult(retryPipeline(purchase))
        true
    }
}
