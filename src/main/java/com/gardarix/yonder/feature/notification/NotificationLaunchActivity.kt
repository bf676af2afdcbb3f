/*
 * Handles a notification tap: any data URI on the intent goes to handleDeepLink, a PushMessageData
 * extra is logged through the view model as a notification_click event, and the activity finishes
 * within the same onCreate call.
 */
package com.gardarix.yonder.feature.notification

import android.os.Bundle
import android.os.Parcelable
import androidx.activity.viewModels
import com.gardarix.yonder.feature.common.utils.handleDeepLink
import com.gardarix.yonder.feature.notification.message.PushMessageData
import com.gardarix.yonder.feature.notification.viewmodel.NotificationLaunchViewModel
import lj.Logger
import eventlog.EventLog

class NotificationLaunchActivity : BaseNotificationActivity() {

	private val viewModel: NotificationLaunchViewModel by viewModels()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		intent.data?.let {
			handleDeepLink(
				deepLink = it,
				clearTop = false,
				suppressError = true,
			)
		}

		// The as? cast turns a missing extra, or a Parcelable of another type, into null, so
		// logging is skipped rather than crashing.
		val messageData = intent.getParcelableExtra<Parcelable>("message_data") as? PushMessageData
		if (messageData == null) {
			Logger.d("MessageData is Null")
		} else {
			viewModel.sendLog(
				EventLog(
					createdAt = System.currentTimeMillis(),
					eventName = "notification_click",
					pushType = messageData.pushType.orEmpty(),
					additionalStat = messageData.additionalStat.orEmpty(),
					extraData1 = "fromNotification",
				),
			)
		}
		finish()
	}
}
