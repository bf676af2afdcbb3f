/*
 * Sealed, so each purchase kind is a subtype that supplies PurchaseRequest.Params its fields.
 */
package purchase

import model.PurchaseRequest

/** A purchase the app starts in the coin shop. */
sealed class PurchaseInfo : PurchaseRequest.Params {
    /** A one-time product under the order [orderId] the app's server reserved. */
    data class InApp(
        override val productId: String,
        override val orderId: String,
        override val userData: String = "",
    ) : PurchaseInfo() {
        /**
         * Play Billing's product type string for one-time products.
         */
        override val productType: String get() = "inapp"
    }
}
