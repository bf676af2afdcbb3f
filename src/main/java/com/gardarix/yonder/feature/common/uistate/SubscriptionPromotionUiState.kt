/*
 * Holds a coin count and an expiry time for a subscription promotion and makes it Parcelable by
 * hand: writeToParcel writes the Int and then the Long, and the nested creator reads them back in
 * that same order.
 */
package com.gardarix.yonder.feature.common.uistate

import android.os.Parcel
import android.os.Parcelable

data class SubscriptionPromotionUiState(
    val coinCount: Int,
    val expiredTime: Long
) : Parcelable {

    override fun describeContents(): Int = 0
    /**
     * The write order must match the read order in createFromParcel, or the values would come back
     * from the wrong bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(coinCount)
        parcel.writeLong(expiredTime)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionPromotionUiState> = SubscriptionPromotionUiStateCreator()
    }

    class SubscriptionPromotionUiStateCreator : Parcelable.Creator<SubscriptionPromotionUiState> {
        override fun createFromParcel(parcel: Parcel): SubscriptionPromotionUiState {
            return SubscriptionPromotionUiState(
                parcel.readInt(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<SubscriptionPromotionUiState?> {
            return arrayOfNulls(size)
        }
    }
}
