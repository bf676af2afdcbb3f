package com.gardarix.yonder.feature.common.promotion;

/**
 * Told by a promotion's view binder when its items changed.
 */
public interface PromotionListener {
    void onItemChanged();
}
