/*
 * Handles the choice of one episode in the download list: it logs a navigation error if either id
 * is zero, starts the payment view model for that title and episode, then records a click event
 * for the shared receiver group.
 */
package com.gardarix.yonder.feature.library.download.episode

import com.gardarix.yonder.eventlog.core.logEvent
import com.gardarix.yonder.feature.common.EventReceiverGroups
import com.gardarix.yonder.feature.common.utils.logNavigationError
import com.gardarix.yonder.feature.payment.ui.PaymentViewModel
import kotlinx.coroutines.CoroutineScope

internal fun DownloadEpisodeFragment.observeEpisodeUiState(
    coroutineScope: CoroutineScope,
    episodeUiState: DownloadEpisodeUiState,
) {
    val titleId = episodeUiState.titleId
    val episodeId = episodeUiState.episodeId

    // The zero check only logs and does not return, so the payment start and the event logging
    // still run.
    if (titleId == 0L || episodeId == 0L) {
        coroutineScope.logNavigationError(
            titleId = titleId,
            episodeId = episodeId,
        )
    }

    paymentViewModel.start(episodeUiState.titleId, episodeId)

    // The ids are sent as strings, so a zero id is logged as "0".
    requireContext().logEvent {
        event {
            setName { "library_title_detail_episode_click" }
            setParams {
                mapOf(
                    "title_id" to episodeUiState.titleId.toString(),
                    "title_name" to episodeUiState.titleName,
                    "episode_id" to episodeUiState.episodeId.toString(),
                )
            }
        }
        addReceivers {
            EventReceiverGroups.ga4AndWstatReceivers
        }
    }
}
