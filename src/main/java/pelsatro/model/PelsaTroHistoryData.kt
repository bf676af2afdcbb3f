/*
 * Immutable record pairing issue and expiry times with a title, a pass name and two counts.
 */
package pelsatro.model

data class PelsaTroHistoryData(
    val issueDate: Long,
    val titleName: String,
    val expireDate: Long,
    val passName: String,
    val issueCount: Int,
    val usableCount: Int
)
