package nelo

import com.android.billingclient.api.Purchase

/** A billing error as it is reported to the billing gateway's log. */
data class NeloErrorEvent(
    val errorCode: String?,
    val errorMsg: String?,
    val marketCode: String? = null,
    val marketMsg: String? = null,
    val purchase: Purchase? = null,
    val orderId: String? = null,
)
