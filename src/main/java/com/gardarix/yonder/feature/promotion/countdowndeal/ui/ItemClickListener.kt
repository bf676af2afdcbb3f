/*
 * Forwards a view click to the adapter's onItemClick, passing the item captured when this listener
 * was created.
 */
package com.gardarix.yonder.feature.promotion.countdowndeal.ui

import android.view.View
import com.gardarix.yonder.feature.promotion.countdowndeal.model.CountdownDealListItemDataUiState

class ItemClickListener(
    private val adapter: CountdownDealListAdapter,
    private val item: CountdownDealListItemDataUiState,
) : View.OnClickListener {

    override fun onClick(view: View) {
        adapter.onItemClick(item)
    }
}
