package pelsatro

/**
 * The free passes (pelsatro) a join handed out: how many, and until when they can be used (epoch
 * milliseconds).
 */
data class PelsaTroResult(
    val passCount: Int,
    val rightEndDate: Long,
)
