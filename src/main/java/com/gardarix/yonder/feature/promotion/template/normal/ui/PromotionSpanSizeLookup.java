/*
 * Sizes grid cells for the promotion list: items whose view type equals the title cell layout id
 * take one span, and every other item takes spanCount spans.
 */
package com.gardarix.yonder.feature.promotion.template.normal.ui;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardarix.yonder.feature.promotion.R;

public final class PromotionSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    public final int spanCount;

    public PromotionSpanSizeLookup(final int spanCount, final ConcatAdapter adapter) {
        this.adapter = adapter;
        this.spanCount = spanCount;
    }

    @Override
    public final int getSpanSize(int position) {
        // Example: with spanCount 2, two title cells share a row while other items fill one; this
        // relies on the adapter reporting layout ids as view types.
        if (adapter.getItemViewType(position) == R.layout.item_promotion_template_title_cell_item) {
            return 1; // item_promotion_template_title_cell_item is one span
        } else {
            return spanCount; // other items use the given span count
        }
    }
}
