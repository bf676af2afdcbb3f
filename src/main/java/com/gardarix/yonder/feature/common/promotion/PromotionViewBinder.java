package com.gardarix.yonder.feature.common.promotion;

import android.view.View;

/**
 * Supplies a promotion's item count, layout id and per-position binding; item changes go to listener.
 */
public abstract class PromotionViewBinder {
    public PromotionListener listener;

    public abstract void bindView(View view, int position);

    public abstract int getItemCount();

    public abstract int getLayoutId();
}
