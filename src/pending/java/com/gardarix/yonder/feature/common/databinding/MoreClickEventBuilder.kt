/*
 * Fills an event scope for a see-more click: it sets the event name and then the component-type
 * properties, passing both as provider objects rather than resolved values.
 */
package com.gardarix.yonder.feature.common.databinding

import com.gardarix.yonder.eventlog.core.EventBuilderScope
import component.ComponentHeader

/** EventLog를 빌드합니다. */
internal class MoreClickEventBuilder(private val componentHeader: ComponentHeader) : (EventBuilderScope.EventScope) -> Unit {
    override fun invoke(builder: EventBuilderScope.EventScope) {
        builder.eventName(MoreClickEventName)

        builder.properties(MoreClickComponentType(componentHeader = componentHeader))
    }
}
