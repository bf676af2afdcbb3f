/*
 * Registers one notification channel per AppNotificationChannel entry on Android O and later,
 * where the channel API exists; on earlier versions the method does nothing but return Unit.
 */
package com.gardarix.yonder.feature.notification.channel

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.gardarix.yonder.feature.common.notification.AppNotificationChannel
import lj.Logger
import s2.b

class NotificationChannelInitializer : b<Any> {

	override fun b(context: Context): Any {
		Logger.b("initNotificationChannel")
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			val notificationManager =
				context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

			// Creating a channel whose id already exists does not fail, so running this again only
			// updates the name and description of existing channels.
			AppNotificationChannel.values().forEach {
				NotificationChannel(
					it.id,
					context.getString(it.nameResId),
					it.importance,
				).apply {
					description = context.getString(it.nameResId)
				}.also { channel ->
					notificationManager.createNotificationChannel(channel)
				}
			}
		}
		return Unit
	}

	override fun a(): List<Class<b<*>>> {
		return emptyList()
	}
}
