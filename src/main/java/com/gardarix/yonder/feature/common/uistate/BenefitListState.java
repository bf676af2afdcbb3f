package com.gardarix.yonder.feature.common.uistate;

import java.util.List;

/**
 * Holds the list of benefits for a screen.
 */
public interface BenefitListState {
	List<BenefitState> getBenefits();
}
