/*
 * Supplies the fixed event type string that the attribute builder sets.
 */
package com.gardarix.yonder.feature.account.eldelin

internal object BrazeAttributeName : Function0<String> {
    override fun invoke(): String = "add_attribute"
}
