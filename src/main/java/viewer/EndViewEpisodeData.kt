/*
 * Describes one adjacent episode by id, optional name and free flag.
 */
package viewer

data class EndViewEpisodeData(
    val id: Long,
    val name: String?,
    val incrementalEpisodeName: String,
    val isFree: Boolean
)
