/*
 * Migrates guest user data as foreground work and reports progress and outcome through
 * notifications. doWork first moves the worker to the foreground with an indeterminate in-progress
 * notification, then runs the migration use case. It then posts either a completed notification or
 * a failure notification. The failure notification carries a retry action that starts
 * MigrationRetryActionService.
 */
package com.gardarix.yonder.feature.login.worker

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.usecase.login.MigrateGuestUserDataUseCase
import com.gardarix.yonder.feature.common.DrawableRes
import com.gardarix.yonder.feature.common.StringResources
import com.gardarix.yonder.feature.common.notification.AppNotificationChannel
import com.gardarix.yonder.feature.login.service.MigrationRetryActionService
import logging.Logger

class GuestUserDataMigrationWorker(
    private val context: Context,
    workerParams: WorkerParameters,
    private val migrateGuestUserDataUseCase: MigrateGuestUserDataUseCase,
    private val notificationManager: NotificationManager,
) : CoroutineWorker(context, workerParams) {

    /**
     * Id of the foreground notification, taken from the clock when this worker instance is
     * created, with the Long timestamp truncated to Int.
     */
    private val notificationId = System.currentTimeMillis().toInt()

    override suspend fun doWork(): Result {
        // Runs before the migration so the in-progress notification is shown while the use case
        // works.
        notifyInProgress()
        val result = migrateGuestUserDataUseCase(Unit)
        when (result) {
            is DataResult.Success -> {
                notifyResult(success = true)
                Logger.info("migration success")
            }

            is DataResult.Error -> {
                notifyResult(success = false)
                Logger.error(result.throwable)
            }

            DataResult.Loading -> Unit
        }

        // Returned even after an Error, so retrying is left to the notification's retry action
        // rather than to WorkManager.
        return Result.success()
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        // Android Q and later need a foreground service type, so data sync is declared there,
        // while 0 passes no type on older versions.
        val foregroundServiceType =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
            } else {
                0
            }

        return ForegroundInfo(
            notificationId,
            buildNotification(context.getString(StringResources.notification_text_guest_migration_in_progress))
                .setProgress(0, 0, true)
                .build(),
            foregroundServiceType,
        )
    }

    private fun buildNotification(message: String): NotificationCompat.Builder {
        return NotificationCompat.Builder(
            context,
            AppNotificationChannel.IN_APP_INFO.id
        )
            .setContentTitle(context.getString(StringResources.notification_title_guest_migration))
            .setSmallIcon(DrawableRes.ic_notification_small)
            .setContentText(message)
    }

    private suspend fun notifyInProgress() {
        try {
            // If moving to the foreground throws, the exception is only logged and the migration
            // still runs.
            setForeground(getForegroundInfo())
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    private fun notifyResult(success: Boolean) {
        val message = if (success)
            StringResources.notification_text_guest_migration_completed
        else
            StringResources.notification_text_guest_migration_failure

        // setProgress(0, 0, false) removes the progress bar that the in-progress notification
        // showed.
        val builder = buildNotification(context.getString(message))
            .setProgress(0, 0, false)

        if (!success) {
            // FLAG_ONE_SHOT lets the retry intent be sent only once, and FLAG_IMMUTABLE keeps its
            // contents from being changed when sent.
            val pendingIntent = PendingIntent.getService(
                context,
                100,
                Intent(context, MigrationRetryActionService::class.java),
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )
            val action = NotificationCompat.Action.Builder(
                null,
                context.getString(StringResources.notification_action_migration_retry),
                pendingIntent,
            ).build()

            builder.addAction(action)
        }
        // Posted under a fixed id separate from the foreground notification, so each new result
        // replaces the previous result notification instead of stacking.
        notificationManager.notify(1001, builder.build())
    }
}
