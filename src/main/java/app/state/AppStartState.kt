package app.state

/** What the main screen does once at start: open a pending deep link and ask for the notification permission. */
data class AppStartState(
    val deepLink: String?,
    val isNotificationPermissionCheckNeeded: Boolean,
)
