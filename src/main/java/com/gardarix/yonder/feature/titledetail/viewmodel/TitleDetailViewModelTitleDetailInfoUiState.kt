/*
 * Turns the title detail result into the detail screen's UI state, mixing in the comment count,
 * promotion info and subscription results. The title detail data is mapped through mapData, while
 * the other three inputs are read with getDataOrNull and fall back to defaults when they hold no
 * data. The state also carries callbacks bound to this view model for the daily unlock dialog, the
 * gift box and the subscription toggle.
 */
package com.gardarix.yonder.feature.titledetail.viewmodel

import app.titledetail.TitleDetailInfo
import app.viewer.benefit.TitlePromotionInfo
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.model.getDataOrNull
import com.gardarix.yonder.domain.model.mapData
import com.gardarix.yonder.feature.titledetail.model.ReadingState
import com.gardarix.yonder.feature.titledetail.model.TitleDetailInfoUiState
import comment.CommentCount

internal fun TitleDetailViewModel.titleDetailInfoUiState(
    titleDetailInfo: DataResult<TitleDetailInfo>,
    commentCountResult: DataResult<CommentCount>,
    promotionInfoResult: DataResult<TitlePromotionInfo>,
    subscribeResult: DataResult<Boolean>
): DataResult<TitleDetailInfoUiState> {
    return titleDetailInfo.mapData {
        // If the comment count result holds no data, the count shows as 0.
        val commentCount = commentCountResult.getDataOrNull()?.count ?: 0

        val promotionInfo = promotionInfoResult.getDataOrNull()
        // Any data in subscribeResult, false included, overrides the title's own isSubscription
        // flag.
        val isFollowing = subscribeResult.getDataOrNull() ?: it.isSubscription

        TitleDetailInfoUiState(
            titleDetailInfo = it,
            id = it.id,
            name = it.name,
            frontThumbnail = it.frontThumbnail,
            backgroundThumbnail = it.backgroundThumbnail,
            genre = it.genre,
            tags = it.tags,
            authorName = buildString {
                append(it.writerName)
                // For example, writer A with painter B gives "A, B", and a blank painter gives
                // just "A".
                if (!it.painterName.isNullOrBlank()) append(", ${it.painterName}")
            },
            downloadCount = it.downloadCount,
            starScoreText = it.starScore.toString(),
            synopsis = it.synopsis,
            subGenres = it.subGenres,
            noticeTitle = it.notices.getOrNull(0)?.title ?: it.notices.getOrNull(0)?.description,
            noticeDescription = it.notices.getOrNull(0)?.description,
            countdownDealEpisodes = it.countdownDeal?.freeEpisodeCount ?: 0,
            countdownDealLeftDays = it.countdownDeal?.leftDays ?: 0,
            hasCountdownDeal = it.countdownDeal != null,
            commentCount = commentCount,
            nextEpisode = it.nextEpisode,
            readingButtonUiState = when {
                // Branch order matters here: an unfinished last read always continues, even when a
                // next episode exists.
                it.lastReadRecord?.isEnded == false -> ReadingState.ContinueReading(lastReadTitle = it.lastReadRecord)

                // A finished last read with no next episode still offers to continue that record.
                it.lastReadRecord != null && it.nextEpisode == null -> ReadingState.ContinueReading(lastReadTitle = it.lastReadRecord)

                // A finished last read with a next episode moves on to that episode.
                it.lastReadRecord?.isEnded == true && it.nextEpisode != null -> ReadingState.NextEpisodeReading(nextEpisode = it.nextEpisode)

                // With no reading record, the next episode starts first reading; with no record
                // and no next episode, the state is NoReading.
                it.lastReadRecord == null && it.nextEpisode != null -> ReadingState.FirstReading(it.nextEpisode)

                else -> ReadingState.NoReading
            },
            suspendedEpisodes = it.closedEpisodes,
            titlePromotionInfo = promotionInfo,
            isSubscribed = isFollowing,
            isCompleted = it.isCompleted,
            serviceState = it.serviceState,
            shareUrl = it.shareUrl,
            onDailyUnlockInfoClick = ::showDailyUnlockDialog,
            onGiftBoxClick = ::joinGiftBox,
            onSubscriptionClick = ::toggleSubscription
        )
    }
}
