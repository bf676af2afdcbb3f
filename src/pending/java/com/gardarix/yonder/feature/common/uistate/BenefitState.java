package com.gardarix.yonder.feature.common.uistate;

import app.model.Thumbnail;

/**
 * Read-only view of one benefit shown in a list.
 */
public interface BenefitState {
	PromotionBadge getPromotionBadge();

	String getLabel();

	long getEndTimeMillis();

	String getImageUrl();

	Thumbnail getCategory();

	long getStartTimeMillis();

	String getSubtitle();

	StateBadge getStateBadge();
}
