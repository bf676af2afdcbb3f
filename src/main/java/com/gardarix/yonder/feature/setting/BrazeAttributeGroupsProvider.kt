package com.gardarix.yonder.feature.setting

import com.gardarix.yonder.eventlog.core.EventDestination
import com.gardarix.yonder.feature.common.EventReceiverGroups

/**
 * Internal lambda used by [BrazeAttributeLogger].
 *
 * Provides Braze attribute receivers.
 */
internal object BrazeAttributeGroupsProvider : () -> List<EventDestination> {

    /**
     * Returns the shared receiver group as it stands, so changes there affect every caller of this
     * provider.
     */
    override fun invoke(): List<EventDestination> {
        return EventReceiverGroups.brazeAttributeReceiver
    }
}
