package pelsatro

/**
 * Holds one history row: issue and expiry times as Long, names and counts. The adapter compares
 * expireDate with epoch milliseconds.
 */
data class PelsaTroHistoryUiState(
    val issueDate: Long,
    val titleName: String,
    val expireDate: Long,
    val passName: String,
    val issueCount: Int,
    val usableCount: Int,
)
