/*
 * Maps promotion badge names to drawable resource ids, parcels each badge by name, and picks one
 * badge from a list of names.
 */
package com.gardarix.yonder.feature.common.uistate

import android.os.Parcel
import android.os.Parcelable
import com.gardarix.yonder.feature.common.DrawableRes

enum class PromotionBadge(val resId: Int) : Parcelable {
	COUNTDOWN_DEAL(DrawableRes.ic_badge_pelsatro),
	DAILY_UNLOCK(DrawableRes.ic_badge_10oclock),
	NONE(DrawableRes.ic_empty);

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(name)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<PromotionBadge> {
			override fun createFromParcel(source: Parcel): PromotionBadge {
				return valueOf(source.readString()!!)
			}

			override fun newArray(size: Int): Array<PromotionBadge?> {
				return arrayOfNulls(size)
			}
		}

		// First known badge other than NONE; unknown names count as NONE.
		fun fromNames(list: List<String>): PromotionBadge {
			// Each name becomes its constant, or NONE if valueOf throws; for example, ["X",
			// "DAILY_UNLOCK", "COUNTDOWN_DEAL"] gives DAILY_UNLOCK, and an empty list gives NONE.
			return list.map {
				runCatching {
					PromotionBadge.valueOf(it)
				}.getOrDefault(NONE)
			}.firstOrNull { it != NONE } ?: NONE
		}
	}
}
