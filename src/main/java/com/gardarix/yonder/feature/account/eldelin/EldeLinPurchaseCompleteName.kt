/*
 * Supplies the fixed name used for the general purchase-complete event.
 */
package com.gardarix.yonder.feature.account.eldelin

internal object EldeLinPurchaseCompleteName : () -> String {
    override fun invoke(): String {
        return "eldelin_purchase_complete"
    }
}
