/*
 * RedeemHiltFragment.inject() casts its component to this type and calls it once per fragment.
 */
package com.gardarix.yonder.feature.promotion.redeem.ui;

public interface RedeemInjector {

    void injectRedeemFragment(RedeemFragment promotionFragment);
}
