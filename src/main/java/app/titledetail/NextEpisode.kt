/*
 * Identifies a title's next episode, with its price and free flag.
 */
package app.titledetail

data class NextEpisode(
    val titleId: Long,
    val titleName: String,
    val episodeId: Long,
    val episodeNo: String,
    val episodeName: String,
    val price: Float,
    val isFree: Boolean,
)
