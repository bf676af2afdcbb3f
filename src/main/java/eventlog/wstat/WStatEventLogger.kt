/*
 * Turns analytics events into flat string maps and posts them asynchronously to a stats API. Both
 * observer entry points funnel into sendEvent, which reads the receiver config from the
 * repository, so that config must be a WStatEventReceiverConfig before the first event is sent.
 * The callback only logs the outcome, and nothing is retried or queued.
 */
package eventlog.wstat

import app.eventlog.receiver.EventLogRepository
import com.gardarix.yonder.eventlog.core.EventData
import com.gardarix.yonder.eventlog.core.EventLogObserver
import com.gardarix.yonder.eventlog.wstat.remote.WstatApi
import logging.Logger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * provide data collection features
 *
 * @param wstatService wstat api
 */
class WStatEventLogger(
    private val wstatService: WstatApi,
    private val configRepository: EventLogRepository
) : EventLogObserver {

    /**
     * track event
     *
     * @param name event name
     * @param params map of params
     */
    private fun sendEvent(name: String, params: Map<String, Any?>) {
        // Throws IllegalStateException when the repository holds no config or holds one of another
        // receiver type.
        val config = checkNotNull(configRepository.config as? WStatEventReceiverConfig)
        val body: MutableMap<String, String> = mutableMapOf(
            WSTAT_PARAM_PLATFORM to config.platform,
            WSTAT_PARAM_LANGUAGE to WSTAT_LANGUAGE_ENG,
            WSTAT_PARAM_EVENT_NAME to name,
        ).apply {
            // Null values are dropped and the rest are stringified, e.g. {id=5, ref=null} adds
            // only id="5"; because they are added after the fixed keys, a param named platform or
            // language overrides them.
            putAll(
                params.mapNotNull { (key, value) ->
                    value?.let { key to it.toString() }
                }
            )
        }

        wstatService.postAppStat(
            body
        ).enqueue(LogSendCallback())
    }

    override fun send(event: EventData) {
        // A screen event named home is sent as screenview_home.
        sendEvent(
            name = WSTAT_NAME_PREFIX_SCREENVIEW + event.name,
            params = event.params
        )
    }

    override fun track(event: EventData) {
        sendEvent(
            name = event.name,
            params = event.params
        )
    }

    override fun setDebugMode(enable: Boolean) {
    }

    class LogSendCallback : Callback<Unit> {
        override fun onFailure(call: Call<Unit>, t: Throwable) {
            Logger.timber.info("Failed to send log")
        }

        override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
            Logger.timber.info("Log sending success")
        }
    }

    private companion object {
        const val WSTAT_PARAM_PLATFORM = "platform"
        const val WSTAT_PARAM_LANGUAGE = "language"
        const val WSTAT_PARAM_EVENT_NAME = "event_name"
        const val WSTAT_LANGUAGE_ENG = "ENGLISH"
        const val WSTAT_NAME_PREFIX_SCREENVIEW = "screenview_"
    }
}
