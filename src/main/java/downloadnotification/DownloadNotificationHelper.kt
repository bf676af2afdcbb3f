/*
 * Turns a DownloadRequest's state into notification content and then into a platform Notification
 * on the download channel. createChannel should run before anything is shown on that channel.
 * createDownloadUiState picks progress, success or fail content. Each kind gets a deep link to the
 * episode's detail screen, and an active download also gets a WorkManager cancel action.
 * buildNotification renders any NotificationState, including ones built here.
 */
package downloadnotification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.work.WorkManager
import com.gardarix.yonder.domain.model.download.DownloadState
import com.gardarix.yonder.feature.common.StringResources
import com.gardarix.yonder.feature.common.notification.AppNotificationChannel
import download.model.DownloadRequest
import app.notification.NotificationState
import java.util.UUID

class DownloadNotificationHelper(
    val context: Context,
    val workManager: WorkManager
) {
    /**
     * Fetched once at construction from the given context and shared by createChannel and callers.
     */
    val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    val channelId = AppNotificationChannel.DOWNLOAD.id

    fun createChannel() {
        // The channel is created only when none with this id exists yet, so repeated calls leave
        // an existing channel's name and importance as they are.
        if (notificationManager.getNotificationChannel(channelId) == null) {
            val channel = NotificationChannel(
                /* id = */ channelId,
                /* name = */ context.getString(AppNotificationChannel.DOWNLOAD.nameResId),
                /* importance = */  AppNotificationChannel.DOWNLOAD.importance
            )
            notificationManager.createNotificationChannel(channel)
        }
    }

    fun buildNotification(state: NotificationState): Notification {
        // Ongoing follows showProgress, so a notification showing progress cannot be swiped away,
        // while other notifications can.
        val builder = NotificationCompat.Builder(context, state.channelId)
            .setContentTitle(context.getString(state.titleResId))
            .setTicker(context.getString(state.titleResId))
            .setSmallIcon(state.smallIcon)
            .setOngoing(state.showProgress)

        // An action button is added only when the state carries one.
        state.action?.let(builder::addAction)

        builder.setContentText(state.description)

        // A progress bar is shown only when progressInfo is non-null; an indeterminate bar ignores
        // max and progress.
        state.progressInfo?.let { progress ->
            builder.setProgress(progress.max, progress.progress, progress.indeterminate)
        }

        // The content intent is always set, so tapping opens whatever pendingIntent the state
        // holds.
        state.pendingIntent.let { pendingIntent ->
            builder.setContentIntent(pendingIntent)
        }

        return builder.build()
    }

    fun createDownloadUiState(
        downloadRequest: DownloadRequest,
        workerId: UUID?
    ): NotificationState {
        // NONE is handled the same as an active download.
        return when (downloadRequest.downloadState) {
            // For titleId 2 and episodeId 5 the id is 2*31 + 5*31 = 217. requireNotNull throws
            // IllegalArgumentException when no worker id is given here, since the cancel action
            // targets that worker.
            DownloadState.NONE,
            DownloadState.PROGRESS -> NotificationState.Progress(
                channelId = channelId,
                notificationId = downloadRequest.titleId.toInt() * 31 + downloadRequest.episodeId.toInt() * 31,
                titleId = downloadRequest.episodeId,
                description = downloadRequest.title,
                actionTitle = context.getString(StringResources.common_cancel),
                actionIntent = workManager.createCancelPendingIntent(requireNotNull(workerId)),
                progress = downloadRequest.progress,
                pendingIntent = createDetailPendingIntent(downloadRequest.episodeId)
            )

            // The episode id itself is the notification id, so later successes for the same
            // episode replace the earlier one.
            DownloadState.SUCCESS -> NotificationState.Success(
                channelId = channelId,
                notificationId = downloadRequest.episodeId.toInt(),
                titleId = downloadRequest.episodeId,
                description = downloadRequest.title,
                pendingIntent = createDetailPendingIntent(downloadRequest.episodeId)
            )

            // The id comes from the current time, so each failure posts its own notification
            // instead of replacing a previous one.
            DownloadState.FAIL -> NotificationState.Fail(
                channelId = channelId,
                notificationId = System.currentTimeMillis().toInt(),
                titleId = downloadRequest.episodeId,
                description = downloadRequest.title,
                pendingIntent = createDetailPendingIntent(downloadRequest.episodeId)
            )
        }
    }

    fun createDetailPendingIntent(episodeId: Long): PendingIntent {
        val detailUri = Uri.Builder()
            .scheme(context.getString(StringResources.scheme_yonder))
            .authority(context.getString(StringResources.scheme_host_title))
            .appendPath(context.getString(StringResources.scheme_path_details))
            .appendPath(episodeId.toString())
            .build()

        // CLEAR_TOP with SINGLE_TOP delivers the intent to an existing matching activity brought
        // to the front, rather than stacking a new instance.
        val detailIntent = Intent(Intent.ACTION_VIEW, detailUri)
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)

        // The time-based request code gives each call its own PendingIntent slot. IMMUTABLE
        // prevents the receiver from filling in or altering the intent.
        return PendingIntent.getActivity(
            /* context = */ context,
            /* requestCode = */ System.currentTimeMillis().toInt(),
            /* intent = */ detailIntent,
            /* flags = */ PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }
}
