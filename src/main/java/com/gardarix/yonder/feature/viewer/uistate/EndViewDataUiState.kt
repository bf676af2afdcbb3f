/*
 * Wraps end-of-episode data with derived display values for the score, title, gift box and
 * promotion badge. Click handlers are assigned after construction by mapToUiState, so each handler
 * receives the finished state object.
 */
package com.gardarix.yonder.feature.viewer.uistate

import app.viewer.benefit.FreeBenefitMessage
import app.viewer.benefit.GiftBoxInfo
import com.gardarix.yonder.domain.model.common.ServiceState
import com.gardarix.yonder.domain.model.promotion.FreeBenefitType
import com.gardarix.yonder.feature.common.uistate.AnimatedPromotionBadge
import com.gardarix.yonder.feature.common.uistate.FontColorReplaceDataUiState
import com.gardarix.yonder.feature.common.uistate.toFontColorReplaceUiState
import app.model.Genre
import viewer.EndViewData

data class EndViewDataUiState(
    val data: EndViewData,
    private val _commentCount: Int?,
    val giftBoxInfo: GiftBoxInfo?,
    val averageScore: Float?,
    val nextEpisodeModel: FreeBenefitMessage?,
) {
    /**
     * Joins the two names and trims the result, so "Ep. 3" with a null episodeName gives "Ep. 3".
     */
    val titleName: String
        get() = (data.incrementalEpisodeName + " " + (data.episodeName ?: "")).trim()
    val hasScore: Boolean =
        data.isRatedStarScore || (averageScore != null && averageScore > 0f)
    /**
     * A positive average wins, while an average of 0f or null falls back to data.starScore.
     */
    val scoreText: String =
        if (averageScore != null && averageScore > 0f) averageScore.toString() else data.starScore.toString()
    val commentCountValue: Int? = _commentCount
    val subGenres: List<Genre> = data.subGenres
    val episodeId: Long = data.episodeId
    val titleId: Long = data.titleId
    val episodeOrder: Int? = giftBoxInfo?.passCount
    val giftBoxId: Long? = giftBoxInfo?.giftBoxId
    /**
     * Null when there is no gift box, and true while its pass has not been issued.
     */
    val giftBoxAvailable: Boolean? = giftBoxInfo?.let { !it.passIssued }
    /**
     * Only the NONE and SERVICE states count as available.
     */
    val isServiceAvailable: Boolean =
        data.episodeServiceState == ServiceState.NONE ||
            data.episodeServiceState == ServiceState.SERVICE
    val eventLogState: FontColorReplaceDataUiState? =
        nextEpisodeModel?.message?.toFontColorReplaceUiState()

    /**
     * Null without a benefit type, but VOUCHER still yields a non-null NONE badge.
     */
    val promotionBadge: AnimatedPromotionBadge? = nextEpisodeModel?.freeBenefitType?.let {
        when (it) {
            FreeBenefitType.VOUCHER -> AnimatedPromotionBadge.NONE
            FreeBenefitType.DAILY_UNLOCK -> AnimatedPromotionBadge.DAILY_UNLOCK
            FreeBenefitType.COUNTDOWN_DEAL -> AnimatedPromotionBadge.COUNTDOWN_DEAL
        }
    }

    /**
     * These are declared in the body, so equals and copy ignore them, and a copy starts with empty
     * handlers again.
     */
    var onClickStarScore: () -> Unit = {}
    var onClickComment: () -> Unit = {}
    var onClickPost: () -> Unit = {}
}

fun EndViewData.mapToUiState(
    commentCount: Int?,
    giftBoxInfo: GiftBoxInfo?,
    averageScore: Float?,
    nextEpisodeModel: FreeBenefitMessage?,
    onClickStarScore: (EndViewDataUiState) -> Unit,
    onClickComment: (EndViewDataUiState) -> Unit,
    onClickPost: (EndViewDataUiState) -> Unit,
) = EndViewDataUiState(
    this,
    commentCount,
    giftBoxInfo,
    averageScore,
    nextEpisodeModel,
).apply {
    // Each lambda passes the state itself to the caller's handler, and the parameter shadows the
    // property of the same name.
    this.onClickStarScore = { onClickStarScore(this) }
    this.onClickComment = { onClickComment(this) }
    this.onClickPost = { onClickPost(this) }
}
