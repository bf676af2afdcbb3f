/*
 * Supplies the fixed event name logged for gift box clicks.
 */
package com.gardarix.yonder.feature.titledetail

internal object GiftBoxClickEventName : () -> String {
    override fun invoke(): String = "titledetail_get_freeticket_click"
}
