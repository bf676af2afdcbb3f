/*
 * Carries a parsed push message between components as a Parcelable, such as the "message_data"
 * intent extra read by NotificationLaunchActivity. writeToParcel and the Parcel constructor must
 * handle the fields in the same order, with the enums written by name and read back with valueOf.
 */
package com.gardarix.yonder.feature.notification.message

import android.os.Parcel
import android.os.Parcelable
import com.gardarix.yonder.feature.common.notification.AppNotificationChannel

data class PushMessageData(
	val title: String,
	val content: String?,
	val channelType: AppNotificationChannel,
	val pushType: String?,
	val actionType: PushMessageActionType,
	val messageId: String,
	val link: String?,
	val language: String?,
	val additionalStat: String?,
	val imageUrl: String?,
	val bigPictureUrl: String?,
	val altTitle: String?,
	val altContent: String?,
) : Parcelable {
	/**
	 * Title, channel type, action type and messageId use !!, so null in those slots throws;
	 * valueOf also throws if a written name matches no constant.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readString()!!,
		parcel.readString(),
		AppNotificationChannel.valueOf(parcel.readString()!!),
		parcel.readString(),
		PushMessageActionType.valueOf(parcel.readString()!!),
		parcel.readString()!!,
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
	)
	/**
	 * No file descriptors are held, so this returns 0.
	 */
	override fun describeContents(): Int = 0
	override fun writeToParcel(out: Parcel, i: Int) {
		out.writeString(title)
		out.writeString(content)
		out.writeString(channelType.name)
		out.writeString(pushType)
		out.writeString(actionType.name)
		out.writeString(messageId)
		out.writeString(link)
		out.writeString(language)
		out.writeString(additionalStat)
		out.writeString(imageUrl)
		out.writeString(bigPictureUrl)
		out.writeString(altTitle)
		out.writeString(altContent)
	}
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<PushMessageData> = object :
			Parcelable.Creator<PushMessageData> {
			override fun createFromParcel(parcel: Parcel) = PushMessageData(parcel)
			override fun newArray(size: Int) = arrayOfNulls<PushMessageData>(size)
		}
	}
}
