/*
 * Pairs a notification setting code with its on or off value.
 */
package app.notification.model

data class NotificationConfig(val code: String, val value: Boolean)
