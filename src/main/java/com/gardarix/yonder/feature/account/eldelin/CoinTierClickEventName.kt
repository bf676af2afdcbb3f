/*
 * Supplies the fixed event name for a coin tier purchase click.
 */
package com.gardarix.yonder.feature.account.eldelin

internal object CoinTierClickEventName : Function0<String> {
    override fun invoke(): String = "eldelin_purchase_click"
}
