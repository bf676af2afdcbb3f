/*
 * Supplies the fixed event name used by ShareClickEventData.
 */
package com.gardarix.yonder.feature.titledetail

internal val ShareClickEventName: () -> String = {
    "titledetail_share_click"
}
