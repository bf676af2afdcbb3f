/*
 * Holds one episode of a title, with its number, service state and date, free and daily-unlock
 * flags, and an optional user right.
 */
package app.titledetail

import app.model.EpisodeUserRight
import com.gardarix.yonder.domain.model.common.ServiceState

data class Episode(
    val episodeId: Long,
    val episodeNo: String,
    val episodeName: String?,
    val totalCount: Int,
    val serviceDate: Long,
    val isNew: Boolean,
    val serviceState: ServiceState,
    val isFree: Boolean,
    val fileUrl: String?,
    val isDailyUnlockLimited: Boolean,
    val right: EpisodeUserRight?,
)
