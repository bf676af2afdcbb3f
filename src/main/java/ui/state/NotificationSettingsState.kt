package ui.state

/**
 * The push switches of the settings screen, in the order the view model gives them: event notices
 * (marketingSwitch), subscribed titles (dailySwitch) and daily unlock (pushSwitch).
 */
data class NotificationSettingsState(
    @JvmField val marketingEnabled: Boolean,
    @JvmField val dailyEnabled: Boolean,
    @JvmField val pushEnabled: Boolean,
)
