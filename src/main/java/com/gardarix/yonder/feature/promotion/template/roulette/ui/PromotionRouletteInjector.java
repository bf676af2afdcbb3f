/*
 * PromotionRouletteHiltFragment.inject() casts its component to this type and calls it once.
 */
package com.gardarix.yonder.feature.promotion.template.roulette.ui;

public interface PromotionRouletteInjector {
    void injectPromotionRouletteFragment(PromotionRouletteFragment promotionRouletteFragment);
}
