/*
 * An image source with its width and height, carried through a Parcel as a string followed by two
 * ints.
 */
package com.gardarix.yonder.feature.common.uistate

import android.os.Parcel
import android.os.Parcelable

data class ThumbnailUiState(
	val src: String,
	val width: Int,
	val height: Int
) : Parcelable {
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(src)
		dest.writeInt(width)
		dest.writeInt(height)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<ThumbnailUiState> {
		override fun createFromParcel(source: Parcel): ThumbnailUiState {
			// Named arguments still evaluate in the order written here, so src, width and height
			// are read in write order; a null src throws.
			return ThumbnailUiState(
				src = source.readString()!!,
				width = source.readInt(),
				height = source.readInt()
			)
		}

		override fun newArray(size: Int): Array<ThumbnailUiState?> {
			return arrayOfNulls(size)
		}
	}
}
