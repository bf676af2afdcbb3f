/*
 * Maps a DailyUnlock model onto the fields that one daily unlock row displays, plus a click
 * callback that takes the title id.
 */
package com.gardarix.yonder.feature.rewards.readforfree.model

import com.gardarix.yonder.feature.common.uistate.StateBadge
import app.model.DailyUnlock
import app.model.Thumbnail

data class DailyUnlockUiState(
    val titleId: Long,
    val titleName: String,
    val thumbnail: Thumbnail,
    val stateBadge: StateBadge,
    val onClick: (Long) -> Unit,
) {
    /**
     * Copies the id, name and thumbnail as they are, and turns the list of badge names into one
     * StateBadge via fromNames.
     */
    constructor(dailyUnlock: DailyUnlock, onClick: (Long) -> Unit) : this(
        titleId = dailyUnlock.titleId,
        titleName = dailyUnlock.titleName,
        thumbnail = dailyUnlock.thumbnail,
        stateBadge = StateBadge.fromNames(dailyUnlock.stateBadgeList),
        onClick = onClick,
    )
}
