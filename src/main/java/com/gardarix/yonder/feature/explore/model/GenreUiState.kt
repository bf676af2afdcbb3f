/*
 * Holds a genre's id and name and writes them to a Parcel as a long and then a string, which the
 * creator reads back in the same order.
 */
package com.gardarix.yonder.feature.explore.model

import android.os.Parcel
import android.os.Parcelable
import genre.Genre2

data class GenreUiState(
    override val id: Long,
    override val name: String,
) : Parcelable, Genre2 {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<GenreUiState> {
        override fun createFromParcel(parcel: Parcel): GenreUiState {
            return GenreUiState(
                id = parcel.readLong(),
                name = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<GenreUiState?> = arrayOfNulls(size)
    }
}
