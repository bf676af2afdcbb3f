package com.gardarix.yonder.feature.common.uistate;

import app.model.q_2;

/**
 * Read-only view of one benefit shown in a list.
 */
public interface BenefitState {
	PromotionBadge getPromotionBadge();

	String getLabel();

	long getEndTimeMillis();

	String getImageUrl();

	q_2 getCategory();

	long getStartTimeMillis();

	String getSubtitle();

	StateBadge getStateBadge();
}
