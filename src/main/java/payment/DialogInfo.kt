package payment

import payment.PaymentValidation.PurchaseBundle

/** What the view-based coin payment popup shows: the episode, its price, the bonus and the bundles on offer. */
data class DialogInfo(
    val subtitle: String,
    val amount: Long,
    val bonusAmount: Long,
    val purchaseBundles: List<PurchaseBundle>,
)
