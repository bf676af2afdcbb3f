/*
 * Carries one episode row's display data, rights and daily-unlock state, plus a click callback
 * assigned after construction.
 */
package com.gardarix.yonder.feature.titledetail.model

import app.viewer.benefit.DailyUnlockInfo
import com.gardarix.yonder.domain.model.library.download.Authority

data class EpisodeUiState(
    val episodeId: Long,
    val episodeNo: String,
    val episodeName: String?,
    val date: Long,
    val showUpBadge: Boolean,
    val isRead: Boolean,
    val isRecentRead: Boolean,
    val isDailyUnlock: Boolean,
    val isDailyUnlockUsable: Boolean,
    val remainTime: Long,
    val hasRight: Boolean,
    val isFree: Boolean,
    val authority: Authority?,
    val dailyUnlockInfo: DailyUnlockInfo?,
) {
    /**
     * A null name leaves just the number, e.g. "12 " trims to "12".
     */
    val displayTitle = "$episodeNo ${episodeName ?: ""}".trim()
    var onClick: (() -> Unit)? = null
}
