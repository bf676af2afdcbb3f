/*
 * Shows the viewer toolbar, installs it as the activity's support action bar, and sets its title
 * from end-view data. Once the view exists, the layout is bound and the checkbox gets an overlay
 * toggle listener. A coroutine tied to the view lifecycle then collects the end-view results. Both
 * view models come from the activity, so other fragments of the same activity share them.
 */
package com.gardarix.yonder.feature.viewer.fragment

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.feature.common.utils.autoCleared
import com.gardarix.yonder.feature.viewer.R
import app.viewer.binding.EpisodeListBindingBase as FragmentViewerToolbarBinding
import com.gardarix.yonder.feature.viewer.viewmodel.ViewerCompositeOverlayViewModel
import com.gardarix.yonder.feature.viewer.viewmodel.ViewerEndViewViewModel
import viewer.EndViewData
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ViewerToolbarFragment : BaseViewerToolbarFragment(R.layout.fragment_viewer_toolbar) {

    private val endViewModel : ViewerEndViewViewModel by activityViewModels()
    val compositeOverlayViewModel : ViewerCompositeOverlayViewModel by activityViewModels()

    private var binding: FragmentViewerToolbarBinding by autoCleared()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        FragmentViewerToolbarBinding.bind(view).apply {
            (requireActivity() as? AppCompatActivity)?.setSupportActionBar(this.toolbar)
            this.checkBox.setOnCheckedChangeListener(OverlayToggleListener(this@ViewerToolbarFragment))
        }.also { this.binding = it }

        // Collection stops when the view is destroyed, so the binding is only touched while the
        // view exists.
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels the handling of an older result when a newer one arrives.
            endViewModel.endViewInfo.collectLatest { viewInfo ->
                val data = when (viewInfo) {
                    is DataResult.Success -> {
                        viewInfo.data
                    }

                    // A failed result may still carry end-view data
                    is DataResult.Error -> {
                        (viewInfo as? DataResult.ErrorWithFailData<*>)?.data as? EndViewData
                    }

                    else -> null
                }

                // Results without data leave the title unchanged. With names "A" and "B", the
                // title becomes "A B".
                data?.let { endViewData ->
                    binding.setTitle(listOf(endViewData.incrementalEpisodeName, endViewData.episodeName).joinToString(" "))
                }
            }
        }
    }
}
