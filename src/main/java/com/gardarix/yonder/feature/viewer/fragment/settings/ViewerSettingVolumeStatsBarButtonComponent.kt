/*
 * Shows two viewer-setting switches for volume-key paging and the status bar, backed by an
 * activity-scoped view model. The switches are filled once from the first non-null settings, each
 * toggle is pushed to the view model, and while the view is started every settings update
 * re-decides whether the volume-key switch is enabled.
 */
package com.gardarix.yonder.feature.viewer.fragment.settings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.gardarix.yonder.feature.common.utils.autoCleared
import com.gardarix.yonder.feature.viewer.ViewerLayoutIds
import app.viewer.binding.FragmentViewerSettingPagingVolumeKeyStatusBarComponentBinding
import com.gardarix.yonder.feature.viewer.model.ViewerViewType
import com.gardarix.yonder.feature.viewer.viewmodel.ViewerSettingViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class ViewerSettingVolumeStatsBarButtonComponent : Fragment(ViewerLayoutIds.fragment_viewer_setting_paging_volume_key_status_bar_component) {

    private var binding: FragmentViewerSettingPagingVolumeKeyStatusBarComponentBinding by autoCleared()

    /**
     * Shared with other fragments of the same activity, so settings changed elsewhere reach this
     * screen.
     */
    internal val viewModel: ViewerSettingViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentViewerSettingPagingVolumeKeyStatusBarComponentBinding.bind(view)

        viewLifecycleOwner.lifecycleScope.launch {
            // Suspends until settings are loaded and then reads them once; the elvis only narrows
            // the nullable result.
            val settings = viewModel.settings.first { it != null }
                ?: throw IllegalArgumentException("Required value was null.")
            binding.volumeKeySwitch.isChecked = settings.isAutoScroll
            binding.statusBarSwitch.isChecked = settings.isPageNumberShown
        }

        // Attached after the initial fill, but if that fill is still suspended, setting isChecked
        // later also fires these listeners.
        binding.volumeKeySwitch.setOnCheckedChangeListener { _, isChecked -> viewModel.setPagingByVolumeButton(isChecked) }
        binding.statusBarSwitch.setOnCheckedChangeListener { _, isChecked -> viewModel.setDisplayStatusBar(isChecked) }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and resumes from the current settings, so a view type
            // change made meanwhile is still applied.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.settings.filterNotNull().collectLatest {
                    // Disabled while the viewer is in scroll mode.
                    binding.volumeKeySwitch.isEnabled = it.viewType != ViewerViewType.SCROLL
                }
            }
        }
    }
}
