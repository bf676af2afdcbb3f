/*
 * Sends each requested subscription status for the view model's current title to the use case and
 * passes the returned result downstream.
 */
package com.gardarix.yonder.feature.titledetail.viewmodel

import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.usecase.titledetail.SetTitleSubscriptionUseCase
import kotlinx.coroutines.flow.FlowCollector

class TitleDetailViewModelSubscriptionCollector(
    private val downstream: FlowCollector<DataResult<Boolean>>,
    private val viewModel: TitleDetailViewModel,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // titleId is read again on every emission, so a change on the view model applies to later
        // requests; the result is forwarded as returned, without inspection.
        val dataResult = viewModel.titleUseCase(
            SetTitleSubscriptionUseCase.SubscriptionParameter(
                titleId = viewModel.titleId,
                subscriptionStatus = value,
            )
        )
        downstream.emit(dataResult)
    }
}
