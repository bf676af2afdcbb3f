/*
 * Models three notification forms for a running task: progress, failure and success. Each subclass
 * fixes its title string resource and whether a progress bar shows, while callers supply channel,
 * id, description and tap intent through the abstract properties. Only Progress adds an action
 * button and a LedConfig built from its progress value.
 */
package app.notification

import android.app.PendingIntent
import androidx.core.app.NotificationCompat
import com.gardarix.yonder.feature.common.DrawableRes
import com.gardarix.yonder.feature.common.StringResources

/**
 * Subclasses pass these values, so callers cannot set them; none overrides smallIcon, so every
 * state uses the default icon.
 */
sealed class NotificationState(
    val titleResId: Int,
    val showProgress: Boolean,
    val smallIcon: Int = DrawableRes.ic_notification_small,
    val action: NotificationCompat.Action? = null,
    val progressInfo: LedConfig? = null
) {
    abstract val channelId: String
    abstract val notificationId: Int
    abstract val description: String
    abstract val pendingIntent: PendingIntent

    data class Progress(
        override val channelId: String,
        override val notificationId: Int,
        val titleId: Long,
        override val description: String,
        val actionTitle: String,
        val actionIntent: PendingIntent,
        val progress: Int,
        override val pendingIntent: PendingIntent,
    ) : NotificationState(
        titleResId = StringResources.notification_title_progress,
        showProgress = true,
        action = NotificationCompat.Action(
            DrawableRes.ic_notification_small,
            actionTitle,
            actionIntent
        ),
        progressInfo = LedConfig(progress)
    )

    data class Fail(
        override val channelId: String,
        override val notificationId: Int,
        val titleId: Long,
        override val description: String,
        override val pendingIntent: PendingIntent
    ) : NotificationState(
        titleResId = StringResources.notification_title_fail,
        showProgress = false
    )

    /**
     * Success alone defaults notificationId to 1000, so successes built without an id all carry
     * the same id.
     */
    data class Success(
        override val channelId: String,
        override val notificationId: Int = 1000,
        val titleId: Long,
        override val description: String,
        override val pendingIntent: PendingIntent
    ) : NotificationState(
        titleResId = StringResources.notification_title_success,
        showProgress = false
    )
}
