/*
 * Builds the end-view UI state from end-view data, adding a comment count, gift box info, a
 * benefit message and an average score that are all fixed when the mapper is constructed. It also
 * passes mapToUiState three score callbacks, and each one launches a coroutine on the given scope
 * that emits into one of two shared flows.
 */
package com.gardarix.yonder.feature.viewer.viewmodel

import app.viewer.benefit.ViewerEndFreeBenefit
import comment.CommentCount
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.model.getDataOrNull
import com.gardarix.yonder.feature.viewer.uistate.EndViewDataUiState
import com.gardarix.yonder.feature.viewer.uistate.mapToUiState
import viewer.EndViewData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * [EndViewData]를 [EndViewDataUiState]로 매핑한다.
 */
internal class EndViewDataMapper(
    private val commentCount: DataResult<CommentCount>,
    private val promotion: DataResult<ViewerEndFreeBenefit>,
    private val averageScore: Float?,
    private val scope: CoroutineScope,
    private val pendingEvents: MutableSharedFlow<Unit>,
    private val signals: MutableSharedFlow<Boolean>,
) : (EndViewData) -> EndViewDataUiState {
    /**
     * The promotion result is unwrapped once for each of its two fields, and a null result leaves
     * both fields null.
     */
    override fun invoke(it: EndViewData): EndViewDataUiState = it.mapToUiState(
        commentCount = getDataOrNull(commentCount)?.count,
        giftBoxInfo = getDataOrNull(promotion)?.giftBoxInfo,
        averageScore = averageScore,
        freeBenefitMessageForNextEpisode = getDataOrNull(promotion)?.freeBenefitMessageForNextEpisode,
        onScorePendingEvent = {
            if (isServiceAvailable && !hasScore) {
                // Launching on scope lets the callback return without waiting for collectors;
                // nothing is sent once a score exists.
                scope.launch { pendingEvents.emit(Unit) }
            }
        },
        hideScorePendingEvent = {
            if (isServiceAvailable) {
                // False here and true below share one flow, so collectors read the value as hide
                // versus show.
                scope.launch { signals.emit(false) }
            }
        },
        showScorePendingEvent = {
            if (isServiceAvailable) {
                scope.launch { signals.emit(true) }
            }
        },
    )
}
