/*
 * Fragment holding the view-type radio group. When its view is created, it binds the layout,
 * attaches the listener that saves user taps and then restores the stored choice. The view model
 * comes from activityViewModels, so every fragment of the same activity gets the same instance.
 * Restoring waits for the first non-null settings and checks the matching button from code, which
 * the listener skips because the button is not pressed.
 */
package com.gardarix.yonder.feature.viewer.fragment.settings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.gardarix.yonder.feature.common.utils.autoCleared
import com.gardarix.yonder.feature.viewer.R
import app.viewer.binding.FragmentViewerSettingViewTypeComponentBinding
import com.gardarix.yonder.feature.viewer.model.ViewerViewType
import com.gardarix.yonder.feature.viewer.viewmodel.ViewerSettingViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class ViewerSettingViewTypeComponent :
    Fragment(R.layout.fragment_viewer_setting_view_type_component) {

    val viewModel: ViewerSettingViewModel by activityViewModels()
    var binding by autoCleared<FragmentViewerSettingViewTypeComponentBinding>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentViewerSettingViewTypeComponentBinding.bind(view)
        // The listener is attached before the restore coroutine checks a button, so that check
        // reaches it too and is filtered out by its isPressed test.
        binding.radioGroupViewType.setOnCheckedChangeListener(
            ViewTypeCheckedChangeListener(this)
        )

        // Check the button of the current view type once settings are available
        viewLifecycleOwner.lifecycleScope.launch {
            // first suspends until settings emits a non-null value, and requireNotNull only
            // narrows the type. Running in viewLifecycleOwner's scope cancels the wait if the view
            // is destroyed first.
            val uiState = requireNotNull(viewModel.settings.first { settings -> settings != null })
            // A view type without a case here leaves the group's checked button as it is.
            when (uiState.viewType) {
                ViewerViewType.FLIP -> binding.radioFlip.isChecked = true
                ViewerViewType.SCROLL -> binding.radioScroll.isChecked = true
                ViewerViewType.NONE -> binding.radioNone.isChecked = true
                ViewerViewType.SLIDE -> binding.radioSlide.isChecked = true
                else -> Unit
            }
        }
    }
}
