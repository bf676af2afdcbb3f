/*
 * Like ReadHistoryData, but adds titleId and a nullable readCompleted flag.
 */
package viewer

data class SaveHistoryData(
    val titleId: Long,
    val episodeId: Long,
    val readCfi: String,
    val readDate: Long,
    val readCompleted: Boolean?
)
