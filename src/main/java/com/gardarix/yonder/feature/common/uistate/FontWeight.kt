/*
 * Maps three font weights to font resource ids and parcels each weight by its constant name.
 */
package com.gardarix.yonder.feature.common.uistate

import android.os.Parcel
import android.os.Parcelable
import com.gardarix.yonder.feature.common.FontRes

enum class FontWeight(val resId: Int) : Parcelable {
	MEDIUM(FontRes.volte_medium),
	BOLD(FontRes.volte_bold),
	SEMI_BOLD(FontRes.volte_semibold);

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(name)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<FontWeight> {
			override fun createFromParcel(source: Parcel): FontWeight {
				// Reading back uses valueOf, so a null string or a name not among the constants
				// throws.
				return valueOf(source.readString()!!)
			}

			override fun newArray(size: Int): Array<FontWeight?> {
				return arrayOfNulls(size)
			}
		}
	}
}
