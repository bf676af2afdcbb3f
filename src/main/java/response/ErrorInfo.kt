package response

import androidx.annotation.StringRes
import com.linecorp.billing.google.api.LineBillingResponseStatus

/** Why a billing gateway call failed: its status, the message to show, and a text for the log. */
data class ErrorInfo(
    val status: LineBillingResponseStatus,
    @StringRes val errorRes: Int,
    val debugMessage: String,
)
