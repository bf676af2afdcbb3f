/*
 * Describes one episode for payment: title, genres, DRM file, free flag and the viewer's current
 * right, plus a label built from number and name.
 */
package payment

import app.model.EpisodeUserRight
import app.model.Genre

data class PaymentEpisodeInfo(
    val episodeId: Long,
    val episodeNo: String,
    val episodeOrder: Int,
    val episodeName: String?,
    val titleId: Long,
    val titleName: String,
    val titleThumbnailUrl: String,
    val mainGenre: Genre?,
    val subGenres: List<Genre>,
    val serviceDate: Long,
    val isFree: Boolean,
    val drmFileUrl: String,
    val drmFileSize: Long,
    val userRight: EpisodeUserRight?,
    val isSuspendedEpisode: Boolean,
) {
    /**
     * With episodeNo "5" and a null name the text "5 " trims to "5".
     */
    val episodeLabel: String = "$episodeNo ${episodeName.orEmpty()}".trim()
}
