/*
 * Sends event log entries to the AppsFlyer SDK singleton: screen views and tracked events go
 * through logEvent with the same params, and debug mode switches the partner sharing filter.
 */
package app.analytics2

import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.gardarix.yonder.eventlog.core.EventData
import com.gardarix.yonder.eventlog.core.EventLogObserver

class AppsFlyerEventLogger(private val context: Context) : EventLogObserver {

    override fun send(eventLogModel: EventData) {
        // Screen views get a prefix on the event name, so a name of "home" is logged as
        // "screenview_home".
        AppsFlyerLib.getInstance().logEvent(context, "screenview_${eventLogModel.name}", eventLogModel.params)
    }

    override fun setDebugMode(debugMode: Boolean) {
        // "all" blocks sharing with every partner, an empty filter lifts the block
        if (!debugMode) {
            AppsFlyerLib.getInstance().setSharingFilterForPartners("all")
        } else {
            AppsFlyerLib.getInstance().setSharingFilterForPartners("")
        }
    }

    override fun track(eventLogModel: EventData) {
        AppsFlyerLib.getInstance().logEvent(context, eventLogModel.name, eventLogModel.params)
    }
}
