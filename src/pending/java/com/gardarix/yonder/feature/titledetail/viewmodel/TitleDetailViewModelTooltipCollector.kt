/*
 * Decides whether to show a tooltip from each upstream flag, reading the current title detail
 * state only when the flag is false.
 */
package com.gardarix.yonder.feature.titledetail.viewmodel

import com.gardarix.yonder.domain.model.common.ServiceState
import com.gardarix.yonder.domain.model.getDataOrNull
import com.gardarix.yonder.feature.titledetail.model.TitleDetailInfoUiState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class TitleDetailViewModelTooltipCollector(
    private val downstream: FlowCollector<Boolean>,
    private val viewModel: TitleDetailViewModel,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // A false flag takes one snapshot of titleDetailInfoUiState via first(), which suspends
        // until that flow emits; the tooltip shows unless the service state is CLOSE, so missing
        // data also shows it.
        val shouldShowTooltip = if (value.not()) {
            val titleDetailInfoState = viewModel.titleDetailInfoUiState.first()
            val titleDetailInfoUiState =
                titleDetailInfoState?.getDataOrNull() as TitleDetailInfoUiState?
            titleDetailInfoUiState?.serviceState != ServiceState.CLOSE
        } else {
            // A true flag hides the tooltip without reading any state.
            false
        }
        downstream.emit(shouldShowTooltip)
    }
}
