/*
 * Carries the stats endpoint and the platform value that WStatEventLogger stamps on every event.
 */
package eventlog.wstat

import app.eventlog.receiver.EventReceiverConfig

data class WStatEventReceiverConfig(
    val baseUrl: String = "https://log-api.example/",
    val platform: String = "APP_ANDROID",
    val userAgent: String,
) : EventReceiverConfig
