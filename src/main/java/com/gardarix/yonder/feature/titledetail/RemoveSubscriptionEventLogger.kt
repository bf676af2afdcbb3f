/*
 * Configures a logger builder with RemoveSubscriptionEventData for the fragment and adds the
 * receivers for the attribute removal.
 */
package com.gardarix.yonder.feature.titledetail

import com.gardarix.yonder.eventlog.core.EventLoggerBuilder

internal class RemoveSubscriptionEventLogger(
    private val fragment: TitleDetailFragment
) : (EventLoggerBuilder) -> Unit by { builder ->
    builder.eventInit = RemoveSubscriptionEventData(fragment)
    builder.addReceivers(RemoveSubscriptionReceivers)
}
