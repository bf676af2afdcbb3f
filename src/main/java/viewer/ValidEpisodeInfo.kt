/*
 * All three fields are nullable, so each may be absent.
 */
package viewer

data class ValidEpisodeInfo(
    val episodeId: Long?,
    val episodeNo: String?,
    val isFree: Boolean?
)
