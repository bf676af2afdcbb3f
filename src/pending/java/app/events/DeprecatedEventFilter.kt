/*
 * Reads per-event restrictions from the fetched app settings and drops events whose names are
 * marked deprecated from AppEvent lists. loadDeprecatedEvents parses the restrictive data JSON,
 * keyed by event name, into a set of deprecated names and a list of events with deprecated
 * parameters. filterDeprecatedEvents removes matching events in place, and only while enabled is
 * true. Both return at once when CrashShield reports a crash, and both record any Throwable there.
 */
package app.events

import com.facebook.appevents.AppEvent
import com.facebook.internal.FetchedAppSettingsManager
import crash.shield.CrashShield
import org.json.JSONArray
import org.json.JSONObject
import sdk.core.SdkSettings
import sdk.internal.AppSettings
import sdk.internal.JsonUtils

internal object DeprecatedEventFilter {
    /**
     * Off by default, so filterDeprecatedEvents leaves events untouched until this is set to true.
     */
    var enabled = false
    private val deprecatedEvents = ArrayList<DeprecatedEvent>()
    private val deprecatedEventNames = HashSet<String>()

    @Synchronized
    fun loadDeprecatedEvents() {
        if (CrashShield.isCrashed(this)) {
            return
        }
        try {
            val appId: String = SdkSettings.getApplicationId(
            )
            // When no settings exist for the app id, the method returns and earlier results stay
            // as they were.
            val settings: AppSettings = FetchedAppSettingsManager.queryAppSettings(appId, false) ?: return
            val restrictiveDataSetting: String? = settings.restrictiveDataSetting
            // Each key is an event name mapped to an object with an optional is_deprecated_event
            // flag and an optional deprecated_param array.
            if (restrictiveDataSetting != null && restrictiveDataSetting.length > 0) {
                val restrictiveParamJson = JSONObject(restrictiveDataSetting)
                deprecatedEvents.clear()
                val keys: Iterator<String> = restrictiveParamJson.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    // A value that is not a JSON object throws JSONException here, which ends the
                    // loop and is swallowed below, so later keys are not read.
                    val restrictiveObject: JSONObject? = restrictiveParamJson.getJSONObject(key)
                    if (restrictiveObject != null) {
                        val deprecateValue: Boolean =
                            restrictiveObject.optBoolean("is_deprecated_event")
                        // optBoolean yields false when the flag is absent, so such entries go to
                        // the parameter list, not the name set.
                        if (deprecateValue) {
                            deprecatedEventNames.add(key)
                        } else {
                            val deprecateParams: JSONArray? =
                                restrictiveObject.optJSONArray("deprecated_param")
                            val deprecatedParams: MutableList<String> =
                                ArrayList<String>()
                            val deprecatedEvent = DeprecatedEvent(
                                key, deprecatedParams
                            )
                            if (deprecateParams != null) {
                                deprecatedEvent.params = JsonUtils.toStringList(deprecateParams)
                            }
                            deprecatedEvents.add(deprecatedEvent)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // swallow
        } catch (t: Throwable) {
            // Parsing exceptions are ignored by the catch above; only other Throwables, such as
            // Errors, reach the crash recorder.
            CrashShield.recordCrash(this, t)
        }
    }

    @JvmStatic
    fun filterDeprecatedEvents(events: ArrayList<AppEvent>) {
        if (CrashShield.isCrashed(DeprecatedEventFilter::class.java)) {
            return
        }
        try {
            if (!enabled) {
                return
            }
            // Removing through the iterator edits the caller's list in place without a
            // ConcurrentModificationException; events are matched by name only.
            val it: MutableIterator<AppEvent> = events.iterator()
            while (it.hasNext()) {
                val event: AppEvent = it.next()
                if (deprecatedEventNames.contains(event.getName())) {
                    it.remove()
                }
            }
        } catch (t: Throwable) {
            CrashShield.recordCrash(DeprecatedEventFilter::class.java, t)
        }
    }

    private class DeprecatedEvent(
        internal val name: String,
        internal var params: MutableList<String>,
    )
}
