/*
 * Dialog state with an HTML title, an expiry time and optional link texts, flattened into a Parcel
 * field by field; the nullable list goes in as a presence flag, then a count, then each LinkText
 * in turn.
 */
package com.gardarix.yonder.feature.common.uistate

import android.os.Parcel
import android.os.Parcelable

data class JoinPromotionResultDialogUiState(
	val htmlTextTitle: String,
	val expiredTime: Long,
	val linkTexts: List<LinkText>?,
) : Parcelable {
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(htmlTextTitle)
		dest.writeLong(expiredTime)
		// Flag 1 and the size mark a present list, so an empty list comes back empty rather than
		// null; flag 0 alone means null.
		linkTexts?.let {
			dest.writeInt(1)
			dest.writeInt(it.size)
			it.forEach { linkText ->
				linkText.writeToParcel(dest, flags)
			}
		} ?: dest.writeInt(0)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<JoinPromotionResultDialogUiState> {
		override fun createFromParcel(source: Parcel): JoinPromotionResultDialogUiState {
			return JoinPromotionResultDialogUiState(
				htmlTextTitle = source.readString()!!,
				expiredTime = source.readLong(),
				linkTexts = if (source.readInt() == 0) {
					null
				} else {
					val size = source.readInt()
					val linkTexts = ArrayList<LinkText>(size)
					repeat(size) {
						linkTexts.add(LinkText.CREATOR.createFromParcel(source))
					}
					linkTexts
				}
			)
		}

		override fun newArray(size: Int): Array<JoinPromotionResultDialogUiState?> {
			return arrayOfNulls(size)
		}
	}
}
