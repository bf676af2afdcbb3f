package com.gardarix.yonder.feature.viewer.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.gardarix.yonder.feature.common.StyleIds
import com.gardarix.yonder.feature.common.utils.autoCleared
import com.gardarix.yonder.feature.viewer.ViewerLayoutIds
import app.viewer.binding.CoachMarkBindingBase as FragmentCoachMarkBinding
import com.gardarix.yonder.feature.viewer.viewmodel.CoachMarkViewModel

/**
 * Full-screen dialog that dismisses on a tap anywhere on the overlay or on the button.
 */
class CoachMarkFragment :
    BaseCoachMarkFragment(ViewerLayoutIds.fragment_coach_mark) {

    val viewModel: CoachMarkViewModel by activityViewModels()
    /**
     * Binding is cleared with the view, so only touch it between onViewCreated and view
     * destruction.
     */
    private var binding: FragmentCoachMarkBinding by autoCleared()

    override fun getTheme(): Int = StyleIds.FullScreenDialog

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentCoachMarkBinding.bind(view).apply {
            root.setOnClickListener { viewModel.markCoachMarkShown(); dismiss() }
            coachMarkClose.setOnClickListener { viewModel.markCoachMarkShown(); dismiss() }
        }
    }

    /**
     * onCancel runs on back press or an outside touch, not on a dismiss() call, so taps on the
     * overlay or button mark the coach mark shown in their own click listeners.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        viewModel.markCoachMarkShown()
    }
}
