/*
 * Supplies the constant event name used when logging promotion title clicks.
 */
package com.gardarix.yonder.feature.promotion.template.normal.ui

internal object TitleClickEventName : () -> String {
    override fun invoke(): String {
        return "promotion_title_click"
    }
}
