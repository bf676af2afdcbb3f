/*
 * Holds everything the title detail screen shows for one title as one immutable value: the title's
 * data, counts, notice, countdown deal, reading and subscription state, service state and share
 * link. It also carries the click callbacks the UI calls for daily unlock, gift box and
 * subscription. Two values are derived from the fields, so changing a field means building a new
 * instance, for example with copy.
 */
package com.gardarix.yonder.feature.titledetail.model

import app.viewer.benefit.DailyUnlockInfo
import app.viewer.benefit.GiftBoxInfo
import app.viewer.benefit.TitlePromotionInfo
import com.gardarix.yonder.domain.model.common.ServiceState
import app.model.Genre
import app.model.Thumbnail
import app.titledetail.Episode
import app.titledetail.NextEpisode
import app.titledetail.Tag
import app.titledetail.TitleDetailInfo

/**
 * Immutable UI state for the title detail info.
 */
data class TitleDetailInfoUiState(
    val titleDetailInfo: TitleDetailInfo,
    val id: Long,
    val name: String,
    val frontThumbnail: Thumbnail,
    val backgroundThumbnail: Thumbnail,
    val genre: Genre,
    val tags: List<Tag>,
    val authorName: String,
    val downloadCount: Float,
    val starScoreText: String,
    val synopsis: String,
    val subGenres: List<Genre>,
    val noticeTitle: String?,
    val noticeDescription: String?,
    val countdownDealEpisodes: Int,
    val countdownDealLeftDays: Int,
    val hasCountdownDeal: Boolean,
    val commentCount: Int,
    val nextEpisode: NextEpisode?,
    val readingButtonUiState: ReadingState?,
    val suspendedEpisodes: List<Episode>,
    val titlePromotionInfo: TitlePromotionInfo?,
    val isSubscribed: Boolean,
    val isCompleted: Boolean,
    val serviceState: ServiceState,
    val shareUrl: String?,
    val onDailyUnlockInfoClick: (DailyUnlockInfo) -> Unit,
    val onGiftBoxClick: (GiftBoxInfo) -> Unit,
    val onSubscriptionClick: (Boolean) -> Unit,
) {
    /**
     * Stored once at construction from noticeTitle, and copy builds a new instance, so the two
     * can't drift apart.
     */
    val hasNoticeTitle: Boolean = noticeTitle != null
    /**
     * Getter reads serviceState on each access: only CLOSE gives true, and every other state gives
     * false.
     */
    val isServiceClosed: Boolean
        get() = serviceState == ServiceState.CLOSE
}
