/*
 * Turns event log entries into Firebase Analytics events. As an EventLogObserver, send reports an
 * entry as a screen view whose screen name is the entry's name, and track logs it under its own
 * name. Both paths go through sendEvent, which copies the parameter map into a Bundle and passes
 * it to FirebaseAnalytics.logEvent.
 */
package app.analytics3

import android.os.Bundle
import app.eventlog.receiver.EventLogRepository
import logging.Logger
import com.google.firebase.analytics.FirebaseAnalytics
import com.gardarix.yonder.eventlog.core.EventData
import com.gardarix.yonder.eventlog.core.EventLogObserver

class GA4EventLogSender(
    private val firebaseAnalytics: FirebaseAnalytics,
    private val repository: EventLogRepository
) : EventLogObserver {

    override fun send(eventLogModel: EventData) {
        // The screen name is stored first, so a SCREEN_NAME key inside params overwrites it.
        val event = mutableMapOf<String, Any?>()
        event[FirebaseAnalytics.Param.SCREEN_NAME] = eventLogModel.name
        event.putAll(eventLogModel.params)

        sendEvent(
            name = FirebaseAnalytics.Event.SCREEN_VIEW,
            params = event
        )
    }

    fun sendEvent(name: String, params: Map<String, Any?>) {
        Logger.debug("GA4EventLogSender send : $name $params")

        val bundle = Bundle().apply {
            params.entries.forEach { entries ->
                val (key, value) = entries
                // Each value goes to the matching typed Bundle setter. Null values are dropped,
                // and any other type, such as a List, is stored as its toString text.
                when (value) {
                    is String -> putString(key, value)
                    is Int -> putInt(key, value)
                    is Long -> putLong(key, value)
                    is Float -> putFloat(key, value)
                    is Double -> putDouble(key, value)
                    is Boolean -> putBoolean(key, value)
                    null -> {}
                    else -> {
                        putString(key, value.toString())
                    }
                }
            }
        }

        firebaseAnalytics.logEvent(name, bundle)
    }

    override fun track(eventLogModel: EventData) {
        sendEvent(eventLogModel.name, eventLogModel.params)
    }

    override fun setDebugMode(isDebug: Boolean) {

    }

}
