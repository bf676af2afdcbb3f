/*
 * Runs each throttled purchase event through startPipeline, and drops any event that arrives while
 * isLoading is true.
 */
package com.gardarix.yonder.feature.account.eldelin

import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.feature.common.collectEvent
import com.gardarix.yonder.feature.common.extension.throttle

internal suspend fun EldeLinFragment.collectPurchaseEvents() {
    eldeLinViewModel.purchaseEvents.throttle().collectEvent { purchase ->
        if (eldeLinViewModel.isLoading.value) return@collectEvent true

        // Loading is published first, then overwritten by whatever startPipeline returns.
        eldeLinViewModel.setResult(DataResult.Loading)
        eldeLinViewModel.setResult(startPipeline(purchase))

        return@collectEvent true
    }
}
