/*
 * Shows the downloaded titles in edit mode and sends the checked ids to the view model for
 * deletion. The view model is built by a factory from the injected assisted factory and the sort
 * type passed in the navigation arguments. Paged data from uiState goes into a
 * DownloadTitleAdapter, and the view model's events either rebind one row or leave the screen.
 */
package com.gardarix.yonder.feature.library.download.title

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.PagingData
import app.library.binding.DownloadTitleEditBaseBinding
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.feature.common.utils.autoCleared
import com.gardarix.yonder.feature.library.LibraryLayouts
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The edit mode of the downloaded titles: each tap checks or unchecks a title, and delete removes
 * the checked titles with their episode files.
 */
class DownloadTitleEditFragment : DownloadTitleEditBaseFragment(LibraryLayouts.fragment_download_title_edit) {
    @Inject
    lateinit var downloadTitleEditViewModelFactory: DownloadTitleEditViewModel.DownloadTitleEditViewModelFactory

    private val navArgs: DownloadTitleEditFragmentArgs by navArgs()

    /**
     * The navigation argument carries the sort type as a localized label, and fromLocalizedString
     * maps it back; an unknown label falls back to LAST_DOWNLOAD. The lambda runs on first access
     * of viewModel, so the injected factory must already be set by then or the lateinit read
     * throws.
     */
    private val viewModel: DownloadTitleEditViewModel by viewModels {
        val sortType = DownloadTitleSortTypeUiState.fromLocalizedString(requireContext(), navArgs.sortType)
            ?: DownloadTitleSortTypeUiState.LAST_DOWNLOAD
        DownloadTitleViewModelFactory(downloadTitleEditViewModelFactory, sortType)
    }

    /**
     * Assigned in onViewCreated; the autoCleared delegate ties it to the view, so it must not be
     * read outside the view's lifetime.
     */
    private var binding: DownloadTitleEditBaseBinding by autoCleared()

    /**
     * The adapter is a field, so it outlives a destroyed view and is attached to the new
     * RecyclerView each time onViewCreated runs.
     */
    private val adapter = DownloadTitleAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bind returns null when the view's layout is not a data-binding layout, and the !! turns
        // that into an immediate crash. Setting lifecycleOwner lets observable values in the
        // layout follow the view's lifecycle.
        binding = DataBindingUtil.bind<DownloadTitleEditBaseBinding>(view)!!.apply {
            lifecycleOwner = viewLifecycleOwner
            setViewModel(this@DownloadTitleEditFragment.viewModel)
        }
        binding.recyclerView.adapter = adapter
        adapter.addLoadStateListener { viewModel.selectedCount.value = adapter.itemCount }
        // With no item animator, notifyItemChanged below redraws a toggled row in place, without
        // the default change animation.
        binding.recyclerView.itemAnimator = null
        binding.iconView.setOnClickListener { findNavController().navigateUp() }
        binding.deleteText.setOnClickListener {
            // toList takes a snapshot of the selected ids at the moment of the tap, so later taps
            // do not change what is deleted.
            viewModel.deleteTitles(viewModel.selectedTitleIds.value.toList())
        }

        // repeatOnLifecycle starts both collectors when the view reaches STARTED and cancels them
        // when it drops below. They start again on the next start, so nothing touches the UI while
        // it is stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.uiState.collect { result ->
                        if (result is DataResult.Success) {
                            // Only successful results reach the adapter; loading and error results
                            // are ignored. submitData with the view lifecycle hands over the
                            // paging data without suspending this collector.
                            adapter.submitData(viewLifecycleOwner.lifecycle, result.data)
                        }
                    }
                }
                launch {
                    // ItemSelected carries the index of the toggled row, and only that row is
                    // rebound.
                    viewModel.events.collect { event ->
                        when (event) {
                            is DownloadTitleEvent.ItemSelected -> adapter.notifyItemChanged(event.index)
                            // A finished delete returns to the list, which reloads.
                            else -> findNavController().navigateUp()
                        }
                    }
                }
            }
        }
    }
}
