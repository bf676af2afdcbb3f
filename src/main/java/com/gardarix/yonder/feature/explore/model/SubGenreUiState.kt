/*
 * Holds a sub-genre's id, name and count, written to a Parcel as a long, a string and an int,
 * which the creator reads back in the same order.
 */
package com.gardarix.yonder.feature.explore.model

import android.os.Parcel
import android.os.Parcelable
import genre.Genre2

data class SubGenreUiState(
    override val id: Long,
    override val name: String,
    val count: Int,
) : Parcelable, Genre2 {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeInt(count)
    }

    companion object CREATOR : Parcelable.Creator<SubGenreUiState> {
        override fun createFromParcel(parcel: Parcel): SubGenreUiState {
            return SubGenreUiState(
                id = parcel.readLong(),
                name = parcel.readString()!!,
                count = parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<SubGenreUiState?> = arrayOfNulls(size)
    }
}
