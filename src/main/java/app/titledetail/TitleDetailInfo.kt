/*
 * Gathers the detail data for one title: names, thumbnails, synopsis, genre and sub-genres, tags,
 * authors, score, counts, state flags and notices. The painter name, countdown deal, next episode,
 * last read record, share URL and active mission promotion key are nullable, and closed episodes
 * are listed as Episode values.
 */
package app.titledetail

import app.home.recent.HomeRecentTitleData
import app.model.CountdownDeal
import app.model.Genre
import app.model.Thumbnail
import com.gardarix.yonder.domain.model.common.ServiceState

data class TitleDetailInfo(
    val id: Long,
    val name: String,
    val frontThumbnail: Thumbnail,
    val backgroundThumbnail: Thumbnail,
    val synopsis: String,
    val genre: Genre,
    val tags: List<Tag>,
    val writerName: String,
    val painterName: String?,
    val starScore: Float,
    val episodeCount: Int,
    val freeEpisodeCount: Int,
    val publicationType: String,
    val serviceState: ServiceState,
    val isCompleted: Boolean,
    val downloadCount: Float,
    val subGenres: List<Genre>,
    val notices: List<Notice>,
    val isSubscription: Boolean,
    val countdownDeal: CountdownDeal?,
    val nextEpisode: NextEpisode?,
    val lastReadRecord: HomeRecentTitleData?,
    val closedEpisodes: List<Episode>,
    val shareUrl: String?,
    val activeMissionPromotionKey: String?,
)
