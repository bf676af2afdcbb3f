/*
 * Maps a domain episode to its row UI state, deriving read, current-episode, daily-unlock and
 * access flags from the caller's history, time and unlock info, and wires the click to the
 * callback with the built state.
 */
@file:JvmName("EpisodeUiStateKt")

package com.gardarix.yonder.feature.titledetail.model

import app.viewer.benefit.DailyUnlockInfo
import com.gardarix.yonder.domain.model.common.RightType
import com.gardarix.yonder.domain.model.library.download.Authority
import app.model.toAuthority
import app.titledetail.Episode

fun Episode.toUiState(
    currentEpisodeId: Long?,
    readingEpisodeIds: List<Long>?,
    currentTime: Long,
    dailyUnlockInfo: DailyUnlockInfo?,
    onClickEpisode: (EpisodeUiState) -> Unit,
): EpisodeUiState {
    // A null list marks every episode unread.
    val isRead: Boolean = readingEpisodeIds?.contains(episodeId) ?: false
    val isPlaying: Boolean = currentEpisodeId == episodeId
    val hasDailyUnlockUesr = isDailyUnlockLimited.not() && dailyUnlockInfo != null
    val isDailyUnlockUsable = (dailyUnlockInfo?.availablePassCount ?: 0) > 0
    val remainTime = right?.endDate ?: 0L

    // True if the episode is free, or if it holds a right that is not NONE and ends at or after
    // currentTime; e.g. endDate 100 at currentTime 200 gives false, and a null endDate counts as
    // 0.
    val isAvailable = isFree ||
        (right?.let { it.rightType != RightType.NONE && (it.endDate ?: 0L) >= currentTime } ?: false)

    val authority = right
        ?.rightType
        ?.toAuthority() ?: Authority.NONE

    return EpisodeUiState(
        episodeId = episodeId,
        episodeNo = episodeNo,
        episodeName = episodeName,
        date = serviceDate,
        showUpBadge = isNew,
        isRead = isRead,
        isRecentRead = isPlaying,
        isDailyUnlock = hasDailyUnlockUesr,
        isDailyUnlockUsable = isDailyUnlockUsable,
        remainTime = remainTime,
        hasRight = isAvailable,
        isFree = isFree,
        authority = authority,
        dailyUnlockInfo = dailyUnlockInfo,
    ).apply {
        // The callback receives the built state via this.
        onClick = {
            onClickEpisode(this)
        }
    }
}
