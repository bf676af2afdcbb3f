/*
 * Dialog state with a coin count, an expiry time and optional link texts, parcelled field by field
 * with the list stored as a flag, a count and its entries.
 */
package com.gardarix.yonder.feature.common.uistate

import android.os.Parcel
import android.os.Parcelable

data class PromotionDialogUiState(
	val coinCount: Int,
	val expiredTime: Long,
	val linkTexts: List<LinkText>?,
) : Parcelable {
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(coinCount)
		dest.writeLong(expiredTime)
		// Writes flag 1 and the size for any list, even an empty one, or flag 0 alone for null.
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

	companion object CREATOR : Parcelable.Creator<PromotionDialogUiState> {
		override fun createFromParcel(source: Parcel): PromotionDialogUiState {
			return PromotionDialogUiState(
				coinCount = source.readInt(),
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

		override fun newArray(size: Int): Array<PromotionDialogUiState?> {
			return arrayOfNulls(size)
		}
	}
}
