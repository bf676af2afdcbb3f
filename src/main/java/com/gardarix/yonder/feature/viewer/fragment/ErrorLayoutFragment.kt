/*
 * Shows the viewer's error screen and wires its primary button to take the activity window out of
 * full-screen mode, then ask the activity-scoped ViewerViewModel to retry loading.
 */
package com.gardarix.yonder.feature.viewer.fragment

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import com.gardarix.yonder.feature.viewer.ViewerLayoutIds
import app.viewer.binding.IncludedBindingBase as FragmentErrorLayoutBinding
import com.gardarix.yonder.feature.viewer.viewmodel.ViewerViewModel

class ErrorLayoutFragment : BaseErrorLayoutFragment(ViewerLayoutIds.fragment_error_layout) {
    /**
     * Scoped to the activity, so retry() reaches the same model instance the hosting viewer screen
     * uses.
     */
    private val viewModel: ViewerViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentErrorLayoutBinding.bind(view).apply {
            // Binding observers follow the view's lifecycle, not the fragment's, so they stop once
            // the view is destroyed.
            lifecycleOwner = viewLifecycleOwner
            includedBinding.primaryButton.setOnClickListener {
                requireActivity().window.run {
                    setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        DEFAULT_FLAG,
                    )
                    clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                }

                // Asks for the episode file again.
                viewModel.retry()
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
