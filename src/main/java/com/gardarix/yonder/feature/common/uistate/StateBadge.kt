package com.gardarix.yonder.feature.common.uistate

import com.gardarix.yonder.feature.common.DrawableRes

enum class StateBadge(val resId: Int) {
	NEW(DrawableRes.ic_badge_new),
	UP(DrawableRes.ic_badge_up),
	NONE(DrawableRes.ic_empty);

	companion object {
		// First known badge other than NONE; unknown names count as NONE.
		fun fromNames(list: List<String>): StateBadge {
			// Example: ["FOO", "UP"] gives UP, and an empty list gives NONE.
			return list.map {
				runCatching {
					StateBadge.valueOf(it)
				}.getOrDefault(NONE)
			}.firstOrNull { it != NONE } ?: NONE
		}
	}
}
