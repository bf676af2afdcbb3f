/*
 * Shows a full-screen star rating dialog and submits the chosen score through the activity-scoped
 * end-view view model. Confirm launches the submit in a coroutine. Success dismisses the dialog. A
 * terms-agreement error goes to the shared handler, an ApiError opens a confirm dialog with the
 * server message, and any other error shows a network toast. The analytics event is logged right
 * after the launch, without waiting for the result.
 */
package com.gardarix.yonder.feature.viewer.endview

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.gardarix.yonder.domain.exception.common.ApiError
import com.gardarix.yonder.domain.exception.common.TermsAgreementRequiredException
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.model.getDataOrNull
import com.gardarix.yonder.eventlog.core.logView
import com.gardarix.yonder.feature.common.EventReceiverGroups
import com.gardarix.yonder.feature.common.dialog.ConfirmDialogFragment
import com.gardarix.yonder.feature.common.extension.onThrottleClicked
import com.gardarix.yonder.feature.common.utils.handleTermsAgreementRequired
import com.gardarix.yonder.feature.viewer.R
import com.gardarix.yonder.feature.viewer.viewmodel.ViewerEndViewViewModel
import kotlinx.coroutines.launch
import com.gardarix.yonder.feature.common.StringResources
import com.gardarix.yonder.feature.common.StyleIds as StyleResources
import binding.LayoutStarScoreRatingBinding

class StarScoreRatingDialog : DialogFragment(R.layout.layout_star_score_rating) {
    /**
     * Scoped to the host activity, so the endViewData read for logging belongs to the same view
     * model instance that the viewer's end view uses.
     */
    private val viewModel: ViewerEndViewViewModel by activityViewModels()

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        val binding = LayoutStarScoreRatingBinding.bind(view)

        binding.starScoreCancel.onThrottleClicked {
            dismiss()
        }

        binding.starScoreConfirm.onThrottleClicked { view ->
            // The score is sent on a scale twice that of the rating bar's stars
            val score = binding.starScoreRatingBar.rating * 2
            // Tying the coroutine to the view lifecycle cancels the request if the dialog's view
            // is destroyed before putScore returns, so no UI call runs on a dead view.
            viewLifecycleOwner.lifecycleScope.launch {
                val apiResult = viewModel.putScore(score)

                // Results other than Success and Error fall through to Unit and leave the dialog
                // open.
                when (apiResult) {
                    is DataResult.Success -> dismiss()

                    is DataResult.Error -> {
                        when (val exception = apiResult.throwable) {
                            is TermsAgreementRequiredException -> {
                                handleTermsAgreementRequired(this@StarScoreRatingDialog)
                            }

                            is ApiError -> {
                                val fragment =
                                    ConfirmDialogFragment.newInstance(
                                        message = exception.errorMessage,
                                        confirmButtonText = getString(StringResources.common_ok),
                                    )
                                // The rating dialog is not dismissed here, so the user can retry
                                // after closing the message.
                                fragment.show(parentFragmentManager, "CONFIRM_DIALOG_FRAGMENT")
                            }

                            else -> {
                                Toast
                                    .makeText(
                                        view.context,
                                        StringResources.network_error_description,
                                        Toast.LENGTH_SHORT,
                                    ).show()
                            }
                        }
                    }

                    else -> Unit
                }
            }

            // This runs synchronously on every confirm click, even when the request later fails.
            // The score is a Float, so a 3.5-star rating logs star_rate as "7.0".
            view.logView {
                event {
                    setName { "star_rate_popup_rate_complete" }
                    setParams {
                        // If endViewData holds no data, both ids are null and are logged as the
                        // text "null".
                        val titleId = viewModel.endViewData.value.getDataOrNull()?.titleId
                        val episodeId = viewModel.endViewData.value.getDataOrNull()?.episodeId

                        mapOf(
                            "title_id" to titleId.toString(),
                            "episode_id" to episodeId.toString(),
                            "star_rate" to score.toString(),
                        )
                    }
                }
                addReceivers { EventReceiverGroups.ga4AndWstatReceivers }
            }
        }

        // Both listeners receive the binding so they can reach the dialog's views.
        binding.starScoreRatingBar.setOnTouchListener(RatingTouchListener(binding))
        binding.starScoreRatingBar.onRatingBarChangeListener = RatingChangeListener(binding)
    }

    /**
     * Supplies the full-screen style that the DialogFragment applies when it builds its dialog.
     */
    override fun getTheme(): Int = StyleResources.FullScreenDialog

    companion object {
        const val DEFAULT_INT_VALUE = 0
    }
}
