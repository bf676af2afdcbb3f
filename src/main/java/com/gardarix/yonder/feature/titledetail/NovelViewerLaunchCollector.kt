/*
 * Starts payment for the episode the list asks to open, unless a download is running, in which
 * case it only shows an already-downloading dialog. The title number comes from the fragment and
 * the episode id from the emitted state.
 */
package com.gardarix.yonder.feature.titledetail

import com.gardarix.yonder.feature.common.StringResources
import com.gardarix.yonder.feature.common.utils.logNavigationError
import com.gardarix.yonder.feature.common.utils.showConfirmDialog
import com.gardarix.yonder.feature.payment.ui.PaymentViewModel
import com.gardarix.yonder.feature.titledetail.model.EpisodeUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger

class NovelViewerLaunchCollector(private val fragment: TitleDetailEpisodeListFragment, private val scope: CoroutineScope) :
    FlowCollector<EpisodeUiState> {
    override suspend fun emit(value: EpisodeUiState) {
        Logger.debug("novelViewerLaunchState#collect. episodeId: ${value.episodeId}")
        with(fragment) {
            when {
                // Checked first, so payment never starts while the download manager reports a
                // download in progress.
                downloadManager.isDownloading.value -> {
                    context?.showConfirmDialog(
                        getString(StringResources.payment_dialog_already_download),
                    )
                }

                else -> {
                    // 결제 시작
                    val titleNo = fragment.titleNo
                    val episodeId = value.episodeId
                    // 네비게이션 오류 로깅
                    if (titleNo == 0L || episodeId == 0L) {
                        scope.logNavigationError(titleId = fragment.titleNo, episodeId = episodeId)
                    }
                    paymentViewModel.value.start(fragment.titleNo, episodeId)
                }
            }
        }
    }
}
