package com.gardarix.yonder.feature.home.viewholder;

import androidx.recyclerview.widget.ListUpdateCallback;

/**
 * Keeps the banner page indicator's count equal to the adapter's item count after any list change.
 */
public final class HomeBigBannerObserver implements ListUpdateCallback {

    public final HomeBigBannerViewHolder.BannerAdapter viewHolder;

    public HomeBigBannerObserver(HomeBigBannerViewHolder.BannerAdapter viewHolder) {
        this.viewHolder = viewHolder;
    }

    /**
     * Every callback ignores the changed range and recounts from getItemCount, so inserts,
     * removals, moves and changes all end in the same state; false passes the indicator's second
     * setCount argument unchanged in every call.
     */
    @Override
    public final void a(int i2, int i3) {
        this.viewHolder.indicator.setCount(this.viewHolder.getItemCount(), false);
    }

    @Override
    public final void b(int i2, int i3) {
        this.viewHolder.indicator.setCount(this.viewHolder.getItemCount(), false);
    }

    @Override
    public final void c(int i2, int i3) {
        this.viewHolder.indicator.setCount(this.viewHolder.getItemCount(), false);
    }

    @Override
    public final void onChanged(int i2, int i3, Object obj) {
        this.viewHolder.indicator.setCount(this.viewHolder.getItemCount(), false);
    }

}
