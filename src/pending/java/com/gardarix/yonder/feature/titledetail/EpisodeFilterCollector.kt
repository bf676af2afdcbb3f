/*
 * Passes episode states to the wrapped collector only while the payment view model's resultSuccess
 * is false. Once it is true, values are dropped rather than buffered.
 */
package com.gardarix.yonder.feature.titledetail

import com.gardarix.yonder.feature.titledetail.model.EpisodeUiState
import kotlinx.coroutines.flow.FlowCollector

class EpisodeFilterCollector(
    private val upstream: FlowCollector<EpisodeUiState>,
    private val fragment: TitleDetailEpisodeListFragment
) : FlowCollector<EpisodeUiState> {

    public override suspend fun emit(value: EpisodeUiState) {
        if (!fragment.paymentViewModel.value.resultSuccess.value) {
            upstream.emit(value = value)
        }
    }
}
