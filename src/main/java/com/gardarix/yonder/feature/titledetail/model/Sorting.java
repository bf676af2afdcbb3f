/*
 * Sort order for a title detail list: each constant carries the string resource id for its label,
 * and toggle flips between the two real orders.
 */
package com.gardarix.yonder.feature.titledetail.model;

import com.gardarix.yonder.feature.common.StringResources;

import kotlin.NoWhenBranchMatchedException;

public enum Sorting {
	/** No explicit sorting applied. */
	NONE(0),

	/** Sort by oldest */
	OLDEST(StringResources.title_detail_list_sorting_oldest),

	/** Sort by latest */
	LATEST(StringResources.title_detail_list_sorting_newest);

	/**
	 * Holds the label's string resource id; NONE stores 0, which Android never uses as a valid
	 * resource id, so NONE has no label.
	 */
	private final int stringRes;

	Sorting(int stringRes) {
		this.stringRes = stringRes;
	}

	public final int getStringRes() {
		return stringRes;
	}

	/**
	 * NONE maps to itself, so toggling never turns sorting on; OLDEST and LATEST swap.
	 */
	public final Sorting toggle() {
		switch (this) {
			case NONE:
				return Sorting.NONE;
			case OLDEST:
				return Sorting.LATEST;
			case LATEST:
				return Sorting.OLDEST;
		}
		// Reached only if a constant has no case above; Java needs a return or throw after the
		// switch.
		throw new NoWhenBranchMatchedException();
	}
}
