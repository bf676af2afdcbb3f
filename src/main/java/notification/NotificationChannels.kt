/*
 * Checks whether notifications on a channel would reach the user, testing the app-wide switch
 * before the channel.
 */
package notification

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat

/**
 * Whether the user lets this app post on the given channel: notifications on for the app and the channel not
 * turned off. A channel not created yet counts as enabled.
 */
fun Context.isNotificationChannelEnabled(channelId: String): Boolean {
    val manager = NotificationManagerCompat.from(this)
    if (!manager.areNotificationsEnabled()) return false
    // Before Android O there are no channels, so the app-wide switch decides alone.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return true
    val channel = manager.getNotificationChannel(channelId) ?: return true
    // IMPORTANCE_NONE is how a channel the user blocked reads; any other level passes.
    return channel.importance != NotificationManager.IMPORTANCE_NONE
}
