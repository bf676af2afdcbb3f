package eventlog

/**
 * One push message event as it is logged: when it happened (epoch milliseconds), what happened
 * (the event name), the message's push type and additional stat, and where it came from.
 */
data class EventLog(
    val createdAt: Long,
    val eventName: String,
    val pushType: String,
    val additionalStat: String,
    val extraData1: String,
)
