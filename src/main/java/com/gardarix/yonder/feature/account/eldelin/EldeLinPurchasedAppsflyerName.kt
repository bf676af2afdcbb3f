/*
 * Supplies the fixed name "af_purchase" used for the purchase event sent to AppsFlyer receivers.
 */
package com.gardarix.yonder.feature.account.eldelin

internal object EldeLinPurchasedAppsflyerName : () -> String {
    override fun invoke(): String {
        return "af_purchase"
    }
}
