/*
 * Handles Firebase Cloud Messaging callbacks. A refreshed token is registered with the backend and
 * passed to the AppsFlyer uninstall tracker. Each incoming push goes either to Braze or to the
 * app's own parser. Both kinds of work run in coroutines on one main-dispatcher scope. The app's
 * own pushes either post a notification, with optional images and a deep-link intent, and then log
 * a delivery event, or cancel an earlier notification found by the same message id.
 */
package com.gardarix.yonder.feature.notification

import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder
import com.appsflyer.AppsFlyerLib
import com.braze.push.BrazeFirebaseMessagingService
import com.bumptech.glide.Glide
import com.google.firebase.messaging.RemoteMessage
import com.gardarix.yonder.domain.model.getDataOrNull
import com.gardarix.yonder.domain.usecase.device.FetchPushSettingUseCase
import com.gardarix.yonder.domain.usecase.device.RegisterMessageTokenUseCase
import com.gardarix.yonder.domain.usecase.message.SendMessageLogUseCase
import com.gardarix.yonder.domain.usecase.setting.GetNotificationPreferenceUseCase
import com.gardarix.yonder.feature.common.DrawableRes
import com.gardarix.yonder.feature.common.notification.AppNotificationChannel
import com.gardarix.yonder.feature.common.utils.loadBitmap
import com.gardarix.yonder.feature.notification.message.PushMessageActionType
import com.gardarix.yonder.feature.notification.message.PushMessageData
import com.gardarix.yonder.feature.notification.message.PushMessageParser
import dagger.hilt.android.AndroidEntryPoint
import eventlog.EventLog
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import logging.Logger

@AndroidEntryPoint
class AppMessageService : BaseAppMessagingService() {

    @Inject
    lateinit var registerMessageTokenUseCase: RegisterMessageTokenUseCase

    @Inject
    lateinit var fetchPushSettingUseCase: FetchPushSettingUseCase

    @Inject
    lateinit var pushMessageMapper: PushMessageParser

    @Inject
    lateinit var sendMessageLogUseCase: SendMessageLogUseCase

    @Inject
    lateinit var getNotificationPreferenceUseCase: GetNotificationPreferenceUseCase

    /**
     * Because of the SupervisorJob, an exception in one launched job does not cancel this scope,
     * so later token and message callbacks can still launch.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    // Only Braze pushes on the event channel are shown, and only if event notices are enabled (default: enabled).
    private suspend fun handleBrazeMessage(message: RemoteMessage) {
        // A missing "ab_nc" key gives null, which never equals the event channel id, so that Braze
        // push is dropped without notice.
        val braze = message.data["ab_nc"]
        if (braze == AppNotificationChannel.EVENT.id) {
            // Only the first emission of the preference flow is read. If that result carries no
            // data, the null falls through to the default of true.
            val shouldNotify = getNotificationPreferenceUseCase.createFlow(Unit)
                .first()
                .getDataOrNull()
                ?.eventNoticeEnabled
                ?: true
            if (shouldNotify) {
                BrazeFirebaseMessagingService.handleBrazeRemoteMessage(
                    context = this,
                    remoteMessage = message
                )
            }
        }
    }

    private suspend fun notifyMessage(data: PushMessageData) {
        // A null URL skips loading and leaves the notification without a large icon. Without a big
        // picture it gets no expanded style either.
        val bitmap = data.imageUrl?.let {
            Glide.with(this).loadBitmap(it)
        }

        val bigPictureBitmap = data.bigPictureUrl?.let {
            Glide.with(this).loadBitmap(it)
        }

        val linkPendingIntent = data.link?.let { link ->
            TaskStackBuilder.create(this).run {
                // The parent stack declared for NotificationLaunchActivity is placed under it, so
                // pressing back from the opened link lands inside the app.
                addNextIntentWithParentStack(
                    Intent(applicationContext, NotificationLaunchActivity::class.java).apply {
                        // If parsing throws, the error is logged and the intent is still sent with
                        // a null data URI. The full message payload stays in the extra.
                        this.data = runCatching { Uri.parse(link) }
                            .onFailure { Logger.e(it) }
                            .getOrNull()
                        putExtra("message_data", data)
                    }
                )
                // Android 12 and later require an explicit mutability flag. FLAG_ONE_SHOT lets the
                // intent fire only once.
                getPendingIntent(
                    0,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_ONE_SHOT
                    } else {
                        PendingIntent.FLAG_ONE_SHOT
                    }
                )
            }
        }

        val notificationBuilder = NotificationCompat.Builder(
            applicationContext,
            data.channelType.id
        ).apply {
            setSmallIcon(DrawableRes.ic_notification_small)
            setContentTitle(data.title)
            setContentText(data.content)
            // Priority only affects devices older than Android 8. On newer ones the channel's own
            // importance applies.
            priority = data.channelType.priority
            setAutoCancel(true)

            if (bitmap != null) {
                setLargeIcon(bitmap)
            }

            if (bigPictureBitmap != null) {
                setStyle(
                    NotificationCompat.BigPictureStyle()
                        .bigPicture(bigPictureBitmap)
                        .setBigContentTitle(data.altTitle)
                        .setSummaryText(data.altContent)
                        .bigLargeIcon(null as Bitmap?)
                )
            }

            if (linkPendingIntent != null) {
                setContentIntent(linkPendingIntent)
            }
        }

        // The tag is the message id and the numeric id is always 0. A push with the same messageId
        // replaces this notification, and a REMOVAL push cancels it with the same pair.
        NotificationManagerCompat.from(this).notify(
            data.messageId,
            0,
            notificationBuilder.build()
        )

        // The event is logged only after the notification is posted. Missing pushType or
        // additionalStat values are sent as empty strings.
        sendMessageLogUseCase(
            EventLog(
                createdAt = System.currentTimeMillis(),
                eventName = "notification_background",
                pushType = data.pushType ?: "",
                additionalStat = data.additionalStat ?: "",
                extraData1 = "pushMessage"
            )
        )
    }

    override fun onNewToken(token: String) {
        Logger.debug("refreshed token")
        // Inside one coroutine the token is registered before push settings are fetched. The
        // AppsFlyer call below runs right away without waiting for either.
        coroutineScope.launch {
            registerMessageTokenUseCase(token)
            fetchPushSettingUseCase(Unit)
        }

        AppsFlyerLib.getInstance()
            .updateServerUninstallToken(applicationContext, token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // Uninstall-tracking pushes from AppsFlyer and Braze return here, before logging or any
        // coroutine starts.
        if (
            message.data.containsKey("af-uinstall-tracking") ||
            message.data.containsKey("appboy_uninstall_tracking")
        ) return
        Logger.debug("onMessageReceived : ${message.data}")

        coroutineScope.launch {
            try {
                requireNotNull(message.data) { "message data is empty" }

                // Braze pushes are checked first and never reach the app's own parser.
                if (BrazeFirebaseMessagingService.isBrazePushNotification(message)) {
                    handleBrazeMessage(message = message)
                } else {
                    pushMessageMapper.parsePushMessage(data = message.data).also { data ->
                        Logger.debug("notifyMessage : $data")

                        // Any other action type is parsed and then ignored.
                        when (data.actionType) {
                            PushMessageActionType.NORMAL, PushMessageActionType.OVERWRITE -> notifyMessage(data)
                            PushMessageActionType.REMOVAL -> NotificationManagerCompat.from(this@AppMessageService)
                                .cancel(data.messageId, 0)

                            else -> Unit
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception from parsing, image loading, building or posting is logged and
                // swallowed, so that message simply produces nothing.
                Logger.e(e)
            }
        }
    }
}
