/*
 * Shows a recommended title as a popup: a plain dialog on tablets and a fully expanded bottom
 * sheet elsewhere. The recommendation arrives as a parcelable argument. The view binds it, wires
 * the action button and the thumbnail, and logs a display event. Accepting sends INTERESTED
 * feedback to the activity-scoped view model and opens the recommended title's detail screen.
 * Tapping the thumbnail or cancelling sends NOT_INTERESTED. Every analytics event also carries the
 * based-on title's ID and name from the arguments.
 */
package com.gardarix.yonder.feature.titledetail

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gardarix.yonder.feature.common.BoolRes
import com.gardarix.yonder.feature.common.EventReceiverGroups
import com.gardarix.yonder.feature.common.analytics.logSimpleEvent
import com.gardarix.yonder.feature.common.extension.onThrottleClicked
import com.gardarix.yonder.feature.common.utils.autoCleared
import titledetail.databinding.RecommendedTitleBinding as FragmentTitleRecommendationBottomSheetDialogBinding
import com.gardarix.yonder.feature.titledetail.model.RecommendedTitleInfoFeedbackDecision
import com.gardarix.yonder.feature.titledetail.model.RecommendedTitleUiState
import com.gardarix.yonder.feature.titledetail.viewmodel.TitleDetailViewModel
import com.gardarix.yonder.navigation.ActivityStarter
import com.gardarix.yonder.navigation.StarterProvider
import javax.inject.Inject

class TitleRecommendationBottomSheetDialog : HiltInjectedFragment() {
    @Inject
    lateinit var activityNavigation: StarterProvider

    /**
     * Scoped to the activity, so feedback reaches the same TitleDetailViewModel instance that the
     * host screen uses.
     */
    private val viewModel by activityViewModels<TitleDetailViewModel>()

    private var binding by autoCleared<FragmentTitleRecommendationBottomSheetDialogBinding>()

    /**
     * The tablet_mode boolean resource picks the dialog type. Both types use the same theme, and
     * only the bottom sheet variant gets the expanded behavior set in onViewCreated.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        if (requireContext().resources.getBoolean(BoolRes.tablet_mode)) {
            Dialog(requireContext(), R.style.Theme_Yonder_TitleRecommendation_Dialog)
        } else {
            BottomSheetDialog(requireContext(), R.style.Theme_Yonder_TitleRecommendation_Dialog)
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_title_recommendation_bottom_sheet_dialog, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without the recommendation argument there is nothing to show, so the dialog dismisses
        // itself and skips binding, click wiring and the display event.
        val uiState =
            arguments?.getParcelable<RecommendedTitleUiState>(NAV_ARGUMENT_RECOMMENDED_TITLE_UI_STATE)
                ?: run {
                    dismissAllowingStateLoss()
                    return
                }
        binding.setUiState(uiState)
        // Open fully expanded, skipping the collapsed state, with dragging disabled
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            isDraggable = false
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }

        // Logs the read event, dismisses the dialog, sends INTERESTED feedback for the recommended
        // title and then opens that title's detail screen.
        binding.actionButton.onThrottleClicked {
            logRecommendationEvent(EVENT_VIEWER_END_POPUP_READ, uiState)
            dismissAllowingStateLoss()
            viewModel.sendRecommendedTitleInfoFeedback(
                RecommendedTitleInfoFeedbackDecision.INTERESTED, uiState.titleId
            )
            (activityNavigation as ActivityStarter).openTitleDetail(uiState.titleId)
        }

        // A thumbnail tap counts as declining and takes the same path as cancelling the dialog.
        binding.thumbnail.onThrottleClicked {
            closeWithNotInterested()
        }

        logRecommendationEvent(EVENT_VIEWER_END_POPUP_DISPLAY, uiState)
    }

    /**
     * Cancelling, for example with a back press or a touch outside, records NOT_INTERESTED
     * feedback.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        closeWithNotInterested()
    }

    private fun closeWithNotInterested() {
        // Feedback and the close event are sent only when the recommendation argument is present,
        // but the dialog is dismissed either way.
        arguments?.getParcelable<RecommendedTitleUiState>(NAV_ARGUMENT_RECOMMENDED_TITLE_UI_STATE)
            ?.let { uiState ->
                viewModel.sendRecommendedTitleInfoFeedback(
                    RecommendedTitleInfoFeedbackDecision.NOT_INTERESTED, uiState.titleId
                )

                logRecommendationEvent(EVENT_VIEWER_END_POPUP_CLOSE, uiState)
            }
        dismissAllowingStateLoss()
    }

    private fun logRecommendationEvent(eventName: String, uiState: RecommendedTitleUiState) {
        val context = requireContext()
        // Bundle.getLong returns 0 for a missing key, so only a null arguments bundle or a missing
        // title name stops the event from being logged.
        val basedTitleId = arguments?.getLong(NAV_ARGUMENT_TITLE_ID) ?: return
        val basedTitleName = arguments?.getString(NAV_ARGUMENT_TITLE_NAME) ?: return
        context.logSimpleEvent(
            eventName = eventName,
            receivers = EventReceiverGroups.ga4AndWstatReceivers,
            mapOf(
                "recommendation_id" to uiState.recommendationId.toString(),
                "based_title_id" to basedTitleId.toString(),
                "based_title_name" to basedTitleName,
                "recomm_title_id" to uiState.titleId.toString(),
                "recomm_title_name" to uiState.titleName,
            )
        )
    }

    companion object {
        /**
         * These are the argument keys callers set. The recommendation is required, while the title
         * ID and name only feed analytics.
         */
        const val NAV_ARGUMENT_RECOMMENDED_TITLE_UI_STATE = "recommendedTitleUiState"
        const val NAV_ARGUMENT_TITLE_ID = "titleId"
        const val NAV_ARGUMENT_TITLE_NAME = "titleName"

        private const val EVENT_VIEWER_END_POPUP_DISPLAY = "viewer_end_popup_display"
        private const val EVENT_VIEWER_END_POPUP_READ = "viewer_end_popup_read"
        private const val EVENT_VIEWER_END_POPUP_CLOSE = "viewer_end_popup_close"
    }

}
