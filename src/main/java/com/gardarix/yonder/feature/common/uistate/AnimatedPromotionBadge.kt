/*
 * Maps each animated promotion badge to a drawable resource id and carries it through a Parcel by
 * its constant name alone; NONE, with the empty drawable, is what isNone checks for.
 */
package com.gardarix.yonder.feature.common.uistate

import android.os.Parcel
import android.os.Parcelable
import com.gardarix.yonder.feature.common.DrawableIds
import com.gardarix.yonder.feature.common.DrawableRes

enum class AnimatedPromotionBadge(val resId: Int) : Parcelable {
	COUNTDOWN_DEAL(DrawableIds.ic_countdowndeal),
	DAILY_UNLOCK(DrawableIds.ic_dailyunlock),
	SUBSCRIBE(DrawableIds.ic_navi_check_a),
	GIFT_BOX(DrawableIds.ic_giftbox),
	NONE(DrawableRes.ic_empty);

	val isNone: Boolean
		get() = this == NONE

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(name)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<AnimatedPromotionBadge> {
			override fun createFromParcel(source: Parcel): AnimatedPromotionBadge {
				// valueOf throws on a null or unknown name, so writer and reader must share the
				// same set of constants.
				return AnimatedPromotionBadge.valueOf(source.readString()!!)
			}

			override fun newArray(size: Int): Array<AnimatedPromotionBadge?> {
				return arrayOfNulls(size)
			}
		}
	}
}
