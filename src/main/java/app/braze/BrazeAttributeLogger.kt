/*
 * Forwards each event's params to the current Braze user's custom attributes, and the event type
 * picks the operation: "remove_attribute" removes array entries, "add_attribute" appends them, and
 * any other type sets the attributes outright. send and track route events the same way. Each
 * helper walks the map key by key and handles collection values element by element as strings.
 * When Braze has no current user, the safe calls make each update do nothing.
 */
package app.braze

import android.content.Context
import com.braze.Braze
import com.gardarix.yonder.eventlog.core.EventData
import com.gardarix.yonder.eventlog.core.EventLogObserver

class BrazeAttributeLogger(private val context: Context) : EventLogObserver {
    override fun send(eventLogModel: EventData) {
        with(eventLogModel) {
            when (type) {
                "remove_attribute" -> removeAttributes(params)
                "add_attribute" -> addAttributes(params)
                else -> setAttributes(params)
            }
        }
    }

    override fun track(eventLogModel: EventData) {
        with(eventLogModel) {
            when (type) {
                "remove_attribute" -> removeAttributes(params)
                "add_attribute" -> addAttributes(params)
                else -> setAttributes(params)
            }
        }
    }

    override fun setDebugMode(debug: Boolean) {}

    fun addAttributes(params: Map<String, Any?>) {
        // A collection value is added one string element at a time. An empty collection adds
        // nothing, because forEach still yields Unit and so the elvis branch is skipped. A
        // non-collection value is added as a single string.
        params.forEach { action ->
            (action.value as? Collection<*>)
                ?.map { "$it" }
                ?.forEach {
                    Braze.getInstance(context).currentUser?.addToCustomAttributeArray(action.key, "$it")
                }
                ?: Braze.getInstance(context).currentUser?.addToCustomAttributeArray(
                    action.key,
                    "${action.value}",
                )
        }
    }

    fun removeAttributes(params: Map<String, Any?>) {
        params.forEach { action ->
            (action.value as? Collection<*>)
                ?.map { "$it" }
                ?.forEach {
                    Braze.getInstance(context).currentUser?.removeFromCustomAttributeArray(action.key, "$it")
                }
                ?: Braze.getInstance(context).currentUser?.removeFromCustomAttributeArray(
                    action.key,
                    "${action.value}",
                )
        }
    }

    /**
     * A collection becomes one string array that replaces the attribute. Other values go to
     * setCustomAttribute, and a null value is skipped.
     */
    fun setAttributes(params: Map<String, Any?>) {
        params.forEach { action ->
            (action.value as? Collection<*>)
                ?.map { "$it" }
                ?.let {
                    Braze.getInstance(context).currentUser?.setCustomAttributeArray(
                        action.key,
                        it.toTypedArray(),
                    )
                } ?: action.value?.let {
                Braze.getInstance(context).currentUser?.setCustomAttribute(action.key, it)
            }
        }
    }
}
