package client

import com.linecorp.billing.google.api.LineBillingResponseStatus
import com.linecorp.billing.google.api.LineBillingResponseStep

/** What a subscription check or cancel against the billing gateway ended with. */
data class BillingResponse(
    val status: LineBillingResponseStatus,
    val step: LineBillingResponseStep,
    val toastMessage: String = "",
    val message: String = "",
)
