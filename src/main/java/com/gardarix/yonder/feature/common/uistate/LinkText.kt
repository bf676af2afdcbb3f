/*
 * A piece of text with its URL, parcelled as two strings in a fixed order.
 */
package com.gardarix.yonder.feature.common.uistate

import android.os.Parcel
import android.os.Parcelable

data class LinkText(
	val text: String,
	val url: String,
) : Parcelable {
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(text)
		dest.writeString(url)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<LinkText> {
		override fun createFromParcel(source: Parcel): LinkText {
			// Arguments evaluate left to right, so text is read before url, and either being null
			// throws.
			return LinkText(source.readString()!!, source.readString()!!)
		}

		override fun newArray(size: Int): Array<LinkText?> {
			return arrayOfNulls(size)
		}
	}
}
