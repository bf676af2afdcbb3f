/*
 * Records readCfi and readDate against a single episode id.
 */
package viewer

data class ReadHistoryData(
    val episodeId: Long,
    val readCfi: String,
    val readDate: Long
)
