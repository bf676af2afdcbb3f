/*
 * Opens the novel viewer once payment succeeds, using the title and episode ids from the returned
 * InfoData.
 */
package com.gardarix.yonder.feature.titledetail

import com.gardarix.yonder.domain.model.DataResult
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger
import payment.InfoData

class PaymentResultCollector(private val fragment: TitleDetailEpisodeListFragment) :
    FlowCollector<DataResult<*>> {
    override suspend fun emit(value: DataResult<*>) {
        Logger.debug("paymentResult#collect. ${value::class.java.simpleName}")
        // Loading and error results are ignored. The viewer is launched through
        // novelViewerLauncher, so its result comes back through the fragment's launcher.
        when (value) {
            is DataResult.Success<*> -> {
                // 결제 뷰어 진입
                fragment.navigator.openNovelViewer(
                    (value.data as InfoData).episodeInfo.titleId,
                    (value.data as InfoData).episodeInfo.episodeId,
                    fragment.novelViewerLauncher
                )
            }

            else -> {}
        }
    }
}
