/*
 * Collects payment results for the download episode screen. It logs each result, and on Success it
 * opens the paid episode's range through the fragment's navigator.
 */
package com.gardarix.yonder.feature.library.download.episode

import com.gardarix.yonder.navigation.StarterProvider
import logging.Logger

internal class PaymentResultCollector<T>(
    private val fragment: DownloadEpisodeFragment
) : kotlinx.coroutines.flow.FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Each value must be a DataResult. Any other type throws ClassCastException here.
        val result = value as com.gardarix.yonder.domain.model.DataResult<*>
        Logger.d("paymentResult#collect. ${result.javaClass.simpleName}")

        when (result) {
            is com.gardarix.yonder.domain.model.DataResult.Success<*> -> {
                // A Success is expected to carry an InfoData, whose episodeInfo supplies the
                // titleId and episodeId.
                val data = result.data as payment.InfoData
                val episodeInfo = data.episodeInfo
                StarterProvider.StarterHelper.startForRange(
                    fragment.navigator,
                    episodeInfo.titleId,
                    episodeInfo.episodeId
                )
            }
            else -> {}
        }
    }
}
