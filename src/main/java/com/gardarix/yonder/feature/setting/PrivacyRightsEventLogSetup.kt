/*
 * Adds the privacy-rights receiver list to an EventLoggerBuilder when invoked as a setup function.
 */
package com.gardarix.yonder.feature.setting

import com.gardarix.yonder.eventlog.core.EventLoggerBuilder

internal object PrivacyRightsEventLogSetup : (EventLoggerBuilder) -> Unit {
    override fun invoke(builder: EventLoggerBuilder) {
        builder.addReceivers(PrivacyRightsEventReceivers)
    }
}
