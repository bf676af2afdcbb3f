/*
 * Carries the explore home's tab states through an Android Parcel as a count followed by each tab
 * written with writeParcelable, which the creator reads back in the same order.
 */
package com.gardarix.yonder.feature.explore.model

import android.os.Parcel
import android.os.Parcelable

data class ExploreHomeUiState(
    val exploreTabUiStateList: List<ExploreTabUiState>,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(exploreTabUiStateList.size)
        exploreTabUiStateList.forEach {
            // writeParcelable records the concrete tab subclass along with its fields, so
            // readParcelable can pick that subclass's creator.
            dest.writeParcelable(it, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ExploreHomeUiState> {
        override fun createFromParcel(parcel: Parcel): ExploreHomeUiState {
            val size = parcel.readInt()
            val list = ArrayList<ExploreTabUiState?>(size)

            repeat(size) { _ ->
                list.add(parcel.readParcelable<ExploreTabUiState>(ExploreHomeUiState::class.java.classLoader))
            }

            @Suppress("UNCHECKED_CAST")
            return ExploreHomeUiState(list as List<ExploreTabUiState>)
        }

        override fun newArray(size: Int): Array<ExploreHomeUiState?> = arrayOfNulls(size)
    }
}
