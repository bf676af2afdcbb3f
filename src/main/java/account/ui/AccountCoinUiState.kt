package account.ui

/**
 * Coin balance of the account: total, paid and free coins; null until loaded.
 */
data class AccountCoinUiState(
    val totalCount: Long?,
    val costCount: Long?,
    val freeCount: Long?,
)
