/*
 * A builder extension that sets only the share click event name.
 */
package com.gardarix.yonder.feature.titledetail

import com.gardarix.yonder.eventlog.core.EventData

internal val ShareClickEventData: EventData.Builder.() -> Unit = {
    setName(ShareClickEventName)
}
