/*
 * A screen-level state exposing only its benefit list.
 */
package com.gardarix.yonder.feature.common.uistate

/**
 * Holds the list of benefits for a screen.
 */
interface BenefitListState {
	val list: List<BenefitState>
}
