/*
 * Reports a thumbnail tap to the ThumbnailAdapter's onItemClick with the item and position fixed
 * at bind time, the position given as a one-based string.
 */
package com.gardarix.yonder.feature.home.adapter

import android.view.View
import com.gardarix.yonder.feature.common.uistate.BenefitState

class ThumbnailClickListener(
    private val adapter: ThumbnailAdapter,
    private val item: BenefitState,
    private val position: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Reported position is 1-based.
        val homePosition = position + 1
        adapter.onItemClick(view, item, homePosition.toString())
    }
}
