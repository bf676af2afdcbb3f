package client

import com.android.billingclient.api.Purchase
import com.linecorp.billing.google.api.LineBillingResponseStatus
import com.linecorp.billing.google.api.LineBillingResponseStep

/** What restoring in-app purchases against the billing gateway ended with. */
data class BillingRestoreResult(
    val step: LineBillingResponseStep,
    val status: LineBillingResponseStatus,
    val toastMessage: String = "",
    val message: String = "",
    val purchases: List<Purchase> = emptyList(),
)
