package response

/** The billing gateway's answer to a purchase confirmation: resultCode "0" means confirmed. */
data class PurchaseValidateResponse(
    val resultCode: String,
    val errorCode: String?,
    val shouldRetry: Boolean,
)
