/*
 * Holds per-event parameter rules taken from fetched app settings. loadRules parses the
 * restrictive data JSON into rules and into the set of event names marked for processing.
 * getMatchedRuleType looks up the rule type for an event and parameter pair, so it finds nothing
 * until loadRules has stored rules. Both methods return early once CrashShield reports this object
 * as crashed, and they record any non-Exception Throwable with it.
 */
package analytics.restrictive

import android.util.Log
import com.facebook.internal.FetchedAppSettingsManager
import crash.shield.CrashShield
import org.json.JSONObject
import sdkcore.SdkSettings
import sdkinternal.Utility
import java.util.concurrent.CopyOnWriteArraySet

internal object RestrictiveParamManager {
    private val TAG: String = RestrictiveParamManager::class.java.canonicalName
    /**
     * Only loadRules writes this list. getMatchedRuleType copies it before iterating.
     */
    private val rules = ArrayList<RestrictiveRule?>()

    var restrictionEnabled: Boolean = false
    val processEventNames: CopyOnWriteArraySet<String> = CopyOnWriteArraySet()

    fun getMatchedRuleType(eventName: String?, paramKey: String?): String? {
        if (CrashShield.isCrashed(this)) return null

        try {
            val rulesCopy = ArrayList(rules)
            for (rule in rulesCopy) {
                if (rule == null || eventName != rule.eventName) {
                    continue
                }
                // Scanning the keys gives the same result as a direct lookup. The first matching
                // rule in list order wins, and its value may itself be null.
                for (key in rule.params.keys) {
                    if (paramKey != key) {
                        continue
                    }
                    return rule.params[key]
                }
            }
            return null
        } catch (e: Exception) {
            Log.w(TAG, "getMatchedRuleType failed", e)
        } catch (throwable: Throwable) {
            CrashShield.recordCrash(this, throwable)
        }
        return null
    }

    fun loadRules() {
        if (CrashShield.isCrashed(this)) return

        try {
            val currentAppId = SdkSettings.getApplicationId()
            // Missing settings or empty data return before anything is cleared, so the previous
            // rules stay in place.
            val appSettings = FetchedAppSettingsManager.queryAppSettings(currentAppId, false) ?: return
            val restrictiveParams = appSettings.restrictiveDataSetting
            if (restrictiveParams.isNullOrEmpty()) {
                return
            }

            val eventsJson = JSONObject(restrictiveParams)

            // Clearing happens only after the JSON has parsed. Malformed JSON throws first, the
            // exception is swallowed, and the old rules and names survive.
            rules.clear()
            processEventNames.clear()

            val keys = eventsJson.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                // getJSONObject throws JSONException when the value is not an object. That ends
                // the loop, keeping the rules added so far.
                val eventJson = eventsJson.getJSONObject(key) ?: continue

                val restrictedObject = eventJson.optJSONObject("restrictive_param")
                val params = HashMap<String, String?>()
                val rule = RestrictiveRule(key, params)

                // An event without restrictive_param gets no rule but can still be added to
                // processEventNames.
                restrictedObject?.let {
                    rule.params = Utility.convertJsonObjectToStringMap(it)
                    rules.add(rule)
                }

                // Only the presence of the key counts; its value is not read.
                if (eventJson.has("process_event_name")) {
                    processEventNames.add(key)
                }
            }
        } catch (e: Exception) {
            // ignore
        } catch (throwable: Throwable) {
            CrashShield.recordCrash(this, throwable)
        }
    }

    private class RestrictiveRule(
        val eventName: String,
        var params: MutableMap<String, String?>
    )
}
