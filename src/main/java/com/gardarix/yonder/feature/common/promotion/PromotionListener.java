package com.gardarix.yonder.feature.common.promotion;

/**
 * Click callback for a promotion item.
 */
public interface PromotionListener {
    void onClick();
}
