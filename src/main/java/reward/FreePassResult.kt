package reward

/**
 * What joining a gift box gave: the number of free passes and whether any were issued.
 */
data class FreePassResult(
    val number: Int,
    val issued: Boolean,
)
