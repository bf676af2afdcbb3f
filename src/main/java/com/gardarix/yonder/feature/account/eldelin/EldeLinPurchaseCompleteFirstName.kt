/*
 * Supplies the fixed name used for the first-purchase-complete event.
 */
package com.gardarix.yonder.feature.account.eldelin

internal object EldeLinPurchaseCompleteFirstName : () -> String {
    override fun invoke(): String {
        return "eldelin_purchase_complete_first"
    }
}
