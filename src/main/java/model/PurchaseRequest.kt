/*
 * Namespace for the parameter contract that a purchase flow needs: product, type, reserved order
 * and free-text user data.
 */
package model

/** What a purchase flow is started for. */
object PurchaseRequest {
    interface Params {
        val productId: String

        /** Play's product type, "inapp" or "subs". */
        val productType: String

        /** The order the app's server reserved for this purchase. */
        val orderId: String

        /** Free text carried in the purchase's profile id (at most 32 characters). */
        val userData: String
    }
}
