/*
 * A genre id and name implementing Genre, written to a Parcel as a long and then a string.
 */
package com.gardarix.yonder.feature.common.uistate

import android.os.Parcel
import android.os.Parcelable
import genre.Genre2 as Genre

data class GenreUiState(
	override val id: Long,
	override val name: String,
) : Genre, Parcelable {
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeLong(id)
		parcel.writeString(name)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<GenreUiState> {
		override fun createFromParcel(parcel: Parcel): GenreUiState {
			// Reads in the order written, and a null name makes the !! throw.
			return GenreUiState(parcel.readLong(), parcel.readString()!!)
		}

		override fun newArray(size: Int): Array<GenreUiState?> {
			return arrayOfNulls(size)
		}
	}
}
