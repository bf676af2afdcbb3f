package com.gardarix.yonder.feature.titledetail.model;

/**
 * Represents the user's feedback decision for a recommended title.
 */
public enum RecommendedTitleInfoFeedbackDecision {
	/**
	 * The user is not interested in the recommended title.
	 */
	NOT_INTERESTED,

	/**
	 * The user is interested in the recommended title.
	 */
	INTERESTED,
}
