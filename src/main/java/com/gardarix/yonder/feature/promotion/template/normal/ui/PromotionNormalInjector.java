/*
 * PromotionNormalHiltFragment.inject() casts its component to this type, so the component must
 * implement it.
 */
package com.gardarix.yonder.feature.promotion.template.normal.ui;

public interface PromotionNormalInjector {
    void injectPromotionNormalFragment(PromotionNormalFragment promotionFragment);
}
