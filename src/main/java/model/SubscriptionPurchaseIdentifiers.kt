/*
 * Parses a purchase's developer payload into a vendor product id and an iab version, returning
 * null when it cannot.
 */
package model

import org.json.JSONException
import org.json.JSONObject

/** The identifiers an older subscription purchase carries in its developer payload (JSON). */
data class SubscriptionPurchaseIdentifiers(val vendorProductId: String, val iabVersion: String) {
    companion object {
        /** Null when the payload is empty or holds no vendor product id. */
        fun getInstance(developerPayload: String?): SubscriptionPurchaseIdentifiers? {
            if (developerPayload.isNullOrEmpty()) return null
            return try {
                val json = JSONObject(developerPayload)
                val vendorProductId = json.optString("vendorProductId")
                // optString returns an empty string for a missing key, so an absent vendor id
                // yields null; a missing iabVersion defaults to "4".
                if (vendorProductId.isEmpty()) null
                else SubscriptionPurchaseIdentifiers(vendorProductId, json.optString("iabVersion", "4"))
            } catch (e: JSONException) {
                // A payload that is not a JSON object also ends as null rather than throwing.
                null
            }
        }
    }
}
