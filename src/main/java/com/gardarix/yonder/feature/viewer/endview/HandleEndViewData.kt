/*
 * Applies an end-view DataResult to the fragment's binding by setting the view state and the bound
 * data. When data is present, it either launches the gift box animation or hides the header. It
 * also either plays the promotion footer or hides it, depending on whether eventLogState is set.
 * Without data, the view model's promotion is cleared and both header and footer are hidden.
 * Hiding always means setting alpha to zero.
 */
package com.gardarix.yonder.feature.viewer.endview

import android.content.Context
import androidx.lifecycle.lifecycleScope
import com.github.penfeizhou.animation.apng.APNGDrawable as PngAnimationDrawable
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.model.getDataOrNull
import com.gardarix.yonder.domain.model.getDataOrThrow
import com.gardarix.yonder.domain.model.hasData
import com.gardarix.yonder.feature.common.uistate.AnimatedPromotionBadge
import com.gardarix.yonder.feature.common.view.ViewState
import com.gardarix.yonder.feature.viewer.uistate.EndViewDataUiState
import kotlinx.coroutines.launch
import com.github.penfeizhou.animation.loader.ResourceStreamLoader as ResourceLoader
import util.isTrue

suspend fun ViewerEndViewFragment.handleEndViewData(result: DataResult<EndViewDataUiState>) {
    // Loading maps to a null view state, leaving the state unset rather than hidden or collapsed.
    val viewState: ViewState? = when (result) {
        is DataResult.Success -> ViewState.HiddenState
        is DataResult.Error -> ViewState.CollapsedState
        DataResult.Loading -> null
    }
    binding.setViewState(viewState)
    binding.setEndViewData(result.getDataOrNull())
    if (result.hasData()) {
        if (isTrue(result.getDataOrThrow().giftBoxAvailable)) {
            // Launched rather than awaited, so this call returns while the gift box animation
            // keeps running in the view lifecycle scope.
            viewLifecycleOwner.lifecycleScope.launch { animateGiftBox() }
        } else {
            binding.endHeader.setAlpha(0.0f)
        }
        if (result.getDataOrThrow().eventLogState != null) {
            val badge: AnimatedPromotionBadge? = result.getDataOrThrow().promotionBadge
            if (badge != null) {
                val promotionBmIcon = binding.endNextThumbnail
                val context: Context? = this.context
                val resId = badge.resId
                // The animated PNG is read from the badge's resource id using the fragment's
                // context.
                val drawable = PngAnimationDrawable(
                    ResourceLoader(
                        context,
                        resId
                    )
                )
                // animateBM restarts the footer's thumbnail drawable, so the badge is that drawable.
                promotionBmIcon.setImageDrawable(drawable)
                // Play the badge animation a single time.
                drawable.setLoopLimit(1)
                drawable.start()
            }
            // animateBM runs even when there is no badge, so the footer then animates whatever the
            // thumbnail already shows.
            viewLifecycleOwner.lifecycleScope.launch { animateBM() }
        } else {
            binding.endFooter.setAlpha(0.0f)
        }
    } else {
        viewModel.clearPromotion()
        binding.endFooter.setAlpha(0.0f)
        binding.endHeader.setAlpha(0.0f)
    }
}
