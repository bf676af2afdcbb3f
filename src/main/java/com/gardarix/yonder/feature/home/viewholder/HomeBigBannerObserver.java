package com.gardarix.yonder.feature.home.viewholder;

import androidx.recyclerview.widget.ListUpdateCallback;

/**
 * Rebinds the banner pages after any change of the banner list.
 */
public final class HomeBigBannerObserver implements ListUpdateCallback {

    public final HomeBigBannerViewHolder.BigBannerAdapter viewHolder;

    public HomeBigBannerObserver(HomeBigBannerViewHolder.BigBannerAdapter viewHolder) {
        this.viewHolder = viewHolder;
    }

    /**
     * Every callback ignores the changed range, because the pager's positions are virtual, so
     * inserts, removals, moves and changes all end in a full rebind.
     */
    @Override
    public final void onInserted(int i2, int i3) {
        this.viewHolder.notifyDataSetChanged();
    }

    @Override
    public final void onRemoved(int i2, int i3) {
        this.viewHolder.notifyDataSetChanged();
    }

    @Override
    public final void onMoved(int i2, int i3) {
        this.viewHolder.notifyDataSetChanged();
    }

    @Override
    public final void onChanged(int i2, int i3, Object obj) {
        this.viewHolder.notifyDataSetChanged();
    }

}
