/*
 * Bundles episode and title details, creator names, genres, a star score, the adjacent episodes
 * and service state into one immutable value.
 */
package viewer

import app.model.Genre
import app.model.Thumbnail
import com.gardarix.yonder.domain.model.common.ServiceState

/**
 * previousEpisode and nextEpisode are nullable, so a missing neighbour is null rather than a
 * placeholder episode.
 */
data class EndViewData(
    val episodeId: Long,
    val incrementalEpisodeName: String,
    val episodeName: String?,
    val episodeOrder: Int,
    val titleId: Long,
    val titleName: String,
    val thumbnail: Thumbnail,
    val displayWriterName: String?,
    val displayPainterName: String?,
    val mainGenre: Genre?,
    val subGenres: List<Genre>,

    val starScore: Float,
    val isRatedStarScore: Boolean,

    val previousEpisode: EndViewEpisodeData?,
    val nextEpisode: EndViewEpisodeData?,

    val episodeServiceState: ServiceState,

    val activeMissionPromotionKey: String?
)
