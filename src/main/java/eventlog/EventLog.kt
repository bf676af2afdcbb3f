package eventlog

/**
 * One push message event (a notification shown in the background or tapped) as the message log use
 * case sends it: when it happened, what happened, the message's push type and stat, and where it came from.
 */
data class EventLog(
    val createdAt: Long,
    val eventName: String,
    val pushType: String,
    val additionalStat: String,
    val extraData1: String,
)
