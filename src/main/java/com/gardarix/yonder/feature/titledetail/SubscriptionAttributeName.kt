/*
 * Supplies the fixed event type name for subscription attribute events.
 */
package com.gardarix.yonder.feature.titledetail

internal object SubscriptionAttributeName : () -> String {
    override fun invoke() = "add_attribute"
}
