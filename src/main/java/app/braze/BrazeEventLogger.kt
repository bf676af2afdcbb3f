/*
 * Logs each event as a Braze custom event, with its params as properties, and asks Braze to flush
 * right away. send prefixes the name with "screenview_", while track uses the name as given.
 */
package app.braze

import android.content.Context
import com.braze.Braze
import com.braze.models.outgoing.BrazeProperties
import com.gardarix.yonder.eventlog.core.EventData
import com.gardarix.yonder.eventlog.core.EventLogObserver
import org.json.JSONArray
import org.json.JSONObject

class BrazeEventLogger(private val context: Context) : EventLogObserver {
    override fun send(eventLogModel: EventData) = with(eventLogModel) {
        with(Braze.getInstance(context)) {
            logCustomEvent("screenview_$name", BrazeProperties(params.toJsonObject()))

            requestImmediateDataFlush()
        }
    }

    override fun track(eventLogModel: EventData) = with(eventLogModel) {
        with(Braze.getInstance(context)) {
            logCustomEvent(name, BrazeProperties(params.toJsonObject()))
            requestImmediateDataFlush()
        }
    }

    override fun setDebugMode(debug: Boolean) {}

    /**
     * Collection values become JSON arrays and other values are put as they are; org.json drops a
     * key whose value is null. For example, ids=[1, 2] and n=3 give {"ids":[1,2],"n":3}.
     */
    fun Map<String, Any?>.toJsonObject(): JSONObject =
        JSONObject().apply {
            forEach { (title, value) ->
                (value as? Collection<*>)
                    ?.let { collection -> JSONArray().apply { collection.forEach { put(it) } } }
                    ?.let { put(title, it) }
                    ?: put(title, value)
            }
        }
}
