/*
 * Turns the confirmation response body into a PurchaseValidateResponse.
 */
package http

import org.json.JSONObject
import response.PurchaseValidateResponse

/** Reads the billing gateway's confirmation answer. */
class ResponseParser : response.ResponseParser<PurchaseValidateResponse>() {
    /**
     * A missing resultCode throws JSONException, a missing or JSON-null errorCode becomes null,
     * and a missing shouldRetry becomes false.
     */
    override fun parse(response: String): PurchaseValidateResponse = JSONObject(response).let {
        PurchaseValidateResponse(
            resultCode = it.getString("resultCode"),
            errorCode = if (it.isNull("errorCode")) null else it.optString("errorCode"),
            shouldRetry = it.optBoolean("shouldRetry", false),
        )
    }
}
