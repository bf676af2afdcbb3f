/*
 * Supplies the fixed event name that is logged for a see-more click.
 */
package com.gardarix.yonder.feature.common.databinding

internal object MoreClickEventName : () -> String {
    override fun invoke(): String {
        val eventName = "home_component_seemore_click"
        return eventName
    }
}
