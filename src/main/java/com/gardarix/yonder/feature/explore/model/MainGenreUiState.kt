/*
 * Describes a main genre with its display order, optional thumbnail and sub-genres, written to a
 * Parcel field by field. The creator reads the id, name, order, thumbnail, sub-genre count and
 * then each sub-genre, in the same order they were written.
 */
package com.gardarix.yonder.feature.explore.model

import android.os.Parcel
import android.os.Parcelable
import genre.Genre2

data class MainGenreUiState(
    override val id: Long,
    override val name: String,
    val mainGenreOrder: Int,
    val thumbnailUrl: String?,
    val subGenres: List<SubGenreUiState>,
) : Genre2, Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeInt(mainGenreOrder)
        // A null thumbnailUrl is written as a null string, and readString returns null for it.
        dest.writeString(thumbnailUrl)
        dest.writeInt(subGenres.size)
        subGenres.forEach { it.writeToParcel(dest, flags) }
    }

    companion object CREATOR : Parcelable.Creator<MainGenreUiState> {
        override fun createFromParcel(parcel: Parcel): MainGenreUiState {
            return MainGenreUiState(
                id = parcel.readLong(),
                name = parcel.readString()!!,
                mainGenreOrder = parcel.readInt(),
                thumbnailUrl = parcel.readString(),
                subGenres = List(parcel.readInt()) { SubGenreUiState.createFromParcel(parcel) },
            )
        }

        override fun newArray(size: Int): Array<MainGenreUiState?> = arrayOfNulls(size)
    }
}
