package ui.state

/**
 * The push switches of the settings screen: event notices, subscribed titles and daily unlock.
 */
data class NotificationSettingsState(
    @JvmField val pushEnabled: Boolean,
    @JvmField val marketingEnabled: Boolean,
    @JvmField val dailyEnabled: Boolean,
)
