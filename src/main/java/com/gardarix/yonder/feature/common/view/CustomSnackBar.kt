/*
 * Builds a transient bottom bar that shows a promotion mission state from a data-bound layout.
 * Factory.make inflates the layout and walks up from the given view to pick a host. It then
 * creates the bar, sets its duration, and binds both the UI state and a click handler that
 * dismisses the bar. The caller still has to call show on the returned bar.
 */
package com.gardarix.yonder.feature.common.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.gardarix.yonder.feature.common.LayoutIds
import com.gardarix.yonder.feature.common.databinding.ShapeImageTextClickBinding as PromotionMissionStatusSnackbarBinding
import com.gardarix.yonder.feature.common.uistate.PromotionMissionStatusUiState

/**
 * The inflated binding root becomes the bar's content, and ViewFadeAnimator is passed as its
 * content view callback.
 */
class CustomSnackBar(
    parent: ViewGroup,
    binding: PromotionMissionStatusSnackbarBinding
) : BaseTransientBottomBar<CustomSnackBar>(
    parent.context,
    parent,
    binding.root,
    ViewFadeAnimator(binding.root)
) {
    object Factory {
        fun make(
            parent: ViewGroup,
            uiState: PromotionMissionStatusUiState
        ): CustomSnackBar {
            // Inflate binding against the original parent, then attach the bar to the
            // nearest CoordinatorLayout or content FrameLayout, falling back to the
            // last other FrameLayout found on the way up.
            val inflater = LayoutInflater.from(parent.context)
            val binding = androidx.databinding.DataBindingUtil.inflate<PromotionMissionStatusSnackbarBinding>(
                inflater,
                LayoutIds.promotion_mission_status_snackbar,
                parent,
                false
            )

            // The walk starts at parent itself. Example: if parent sits inside a FrameLayout
            // inside a LinearLayout inside the content FrameLayout, the content view is picked. If
            // there is no CoordinatorLayout or content view on the way, the outermost FrameLayout
            // passed is used. If there is no FrameLayout at all, the original parent is used.
            var view: View? = parent
            var suitableParent: ViewGroup? = null
            while (view != null) {
                if (view is CoordinatorLayout) {
                    suitableParent = view
                    break
                }
                if (view is FrameLayout) {
                    if (view.id == android.R.id.content) {
                        suitableParent = view
                        break
                    }
                    suitableParent = view
                }
                view = view.parent as? View
            }
            val coordinatorParent = suitableParent ?: parent

            return CustomSnackBar(coordinatorParent, binding).apply {
                // The duration is in milliseconds, and a tap on the content dismisses the bar
                // sooner.
                duration = 7000

                binding.setClickHandler {
                    dismiss()
                }
                binding.setUiState(uiState)
            }
        }
    }
}
