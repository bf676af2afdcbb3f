/*
 * Defines two kinds of explore tab, one for a single main genre and one for a ranking over several
 * genres, and each writes itself to a Parcel by hand. Each writeToParcel emits its genre data,
 * then a presence flag and an optional sub-genre id, and its CREATOR reads those fields back in
 * exactly that order.
 */
package com.gardarix.yonder.feature.explore.model

import android.os.Parcel
import android.os.Parcelable

sealed class ExploreTabUiState : Parcelable {
    data class GenreTabUiState(
        val mainGenre: MainGenreUiState,
        val initSelectionSubGenreId: Long?,
    ) : ExploreTabUiState() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The main genre is written inline with no class marker, so the creator reads it
            // directly with MainGenreUiState.createFromParcel.
            mainGenre.writeToParcel(dest, flags)
            // A flag marks whether an id follows: null writes only 0, while 42 writes 1 and then
            // 42. The let block returns Unit, so the elvis branch runs only when the id is null.
            initSelectionSubGenreId?.let {
                dest.writeInt(1)
                dest.writeLong(it)
            } ?: dest.writeInt(0)
        }

        companion object CREATOR : Parcelable.Creator<GenreTabUiState> {
            override fun createFromParcel(parcel: Parcel): GenreTabUiState {
                return GenreTabUiState(
                    mainGenre = MainGenreUiState.createFromParcel(parcel),
                    initSelectionSubGenreId = if (parcel.readInt() != 0) parcel.readLong() else null,
                )
            }

            override fun newArray(size: Int): Array<GenreTabUiState?> =
                arrayOfNulls(size)
        }
    }

    data class RankingTabUiState(
        val mainGenres: List<GenreUiState>,
        val initSelectionSubGenreId: Long?,
    ) : ExploreTabUiState() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The size goes first so the creator loops exactly that many times before it reads the
            // id flag.
            dest.writeInt(mainGenres.size)
            mainGenres.forEach { it.writeToParcel(dest, flags) }

            initSelectionSubGenreId?.let {
                dest.writeInt(1)
                dest.writeLong(it)
            } ?: dest.writeInt(0)
        }

        companion object CREATOR : Parcelable.Creator<RankingTabUiState> {
            override fun createFromParcel(parcel: Parcel): RankingTabUiState {
                val size = parcel.readInt()
                val list = ArrayList<GenreUiState>(size)

                repeat(size) {
                    list.add(GenreUiState.createFromParcel(parcel))
                }

                return RankingTabUiState(
                    mainGenres = list,
                    initSelectionSubGenreId = if (parcel.readInt() != 0) parcel.readLong() else null,
                )
            }

            override fun newArray(size: Int): Array<RankingTabUiState?> = arrayOfNulls(size)
        }
    }
}
