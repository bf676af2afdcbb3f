/*
 * Holds one front banner's sequence number, image URL and deep link, and makes it Parcelable by
 * hand: writeToParcel writes the long and then the two strings, and CREATOR rebuilds the object by
 * reading them back in that same order.
 */
package com.gardarix.yonder.feature.home.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
internal data class FrontBannerUiState(
    val bannerSequence: Long,
    val bannerImageUrl: String,
    val deepLink: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(bannerSequence)
        out.writeString(bannerImageUrl)
        out.writeString(deepLink)
    }

    class FrontBannerUiStateCreator : Parcelable.Creator<FrontBannerUiState> {
        override fun createFromParcel(parcel: Parcel): FrontBannerUiState {
            // Reads must follow the exact write order; a null string in the parcel makes the !!
            // assertion throw.
            return FrontBannerUiState(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<out FrontBannerUiState?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FrontBannerUiState> = FrontBannerUiStateCreator()
    }
}
