/*
 * Shows a paged list of subscribed titles for bulk editing, where the user can select or clear all
 * loaded items, delete the selection after a confirmation dialog, or cancel. The view model is
 * created lazily with a sort type read from the fragment arguments. Paging data from the view
 * model flows into the adapter. View model events drive single-row refreshes, toasts, event
 * logging and navigation back. Selection lives in the view model's selectedIds, and the adapter's
 * item count is written into selectedCount.
 */
package com.gardarix.yonder.feature.library.subscribed

import android.content.ContextWrapper
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.eventlog.core.logEvent
import com.gardarix.yonder.feature.common.ColorRes
import com.gardarix.yonder.feature.common.EventReceiverGroups
import com.gardarix.yonder.feature.common.StringIds
import com.gardarix.yonder.feature.common.StringResources
import com.gardarix.yonder.feature.common.extension.onThrottleClicked
import com.gardarix.yonder.feature.common.utils.autoCleared
import com.gardarix.yonder.feature.common.utils.showChooserDialog
import com.gardarix.yonder.feature.common.utils.showCenterToast
import com.gardarix.yonder.feature.common.view.rv.FooterItemDecoration
import com.gardarix.yonder.feature.library.LibraryLayouts
import app.library.binding.SubscribedEditBinding as FragmentSubscribedEditBinding
import com.gardarix.yonder.feature.library.subscribed.model.SubscribedSortType
import libraryadapter.SubscribedEditAdapter
import feature.library.item.LoadMoreAdapter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Argument key whose value is a sort type label, parsed with SubscribedSortType.fromLabel when the
 * view model is first created.
 */
const val SUBSCRIBED_EDIT_ARGS_KEY = "args_sort_type"

class SubscribedEditFragment : SubscribedEditFragmentBase(LibraryLayouts.fragment_subscribed_edit) {
    lateinit var subscribedEditViewModelFactory: SubscribedEditViewModel.Factory

    private var binding by autoCleared<FragmentSubscribedEditBinding>()
    /**
     * factoryProducer runs on first access to viewModel, which happens in onViewCreated.
     * subscribedEditViewModelFactory must be assigned before then. If the argument is absent, or
     * the label lookup yields null, the sort falls back to SUBSCRIBED_DATE.
     */
    private val viewModel by viewModels<SubscribedEditViewModel>(
        ownerProducer = { this },
        factoryProducer = {
            val defaultFactory = subscribedEditViewModelFactory
            val sortType = arguments?.getString(SUBSCRIBED_EDIT_ARGS_KEY)?.let {
                SubscribedSortType.fromLabel(requireContext(), it)
            } ?: SubscribedSortType.SUBSCRIBED_DATE

            SubscribedEditViewModelFactory(
                viewModelFactory = defaultFactory,
                sortType = sortType
            )
        }
    )

    val adapter = SubscribedEditAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentSubscribedEditBinding.bind(view).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@SubscribedEditFragment.viewModel
        }

        binding.textViewToolbarTitleCancel.onThrottleClicked {
            findNavController().navigateUp()
        }

        binding.imageViewSelectAll.onThrottleClicked {
            // Only items already paged in are in the snapshot, so titles not yet loaded are left
            // out of a select-all.
            val idList = adapter.snapshot().items.map { it.title.id }
            // Clears the selection when everything is selected, otherwise selects every loaded item
            val newSelected: Set<Long> = if (viewModel.isAllSelected.value) emptySet() else idList.toSet()
            viewModel.selectedIds.value = newSelected
            // The adapter gets no new data here, so every row is told to rebind and show its new
            // checked state.
            adapter.notifyItemRangeChanged(0, adapter.itemCount)
        }

        binding.textViewDelete.onThrottleClicked {
            // The count is captured at click time and used both to pick the plural form and as its
            // format argument. For example, 3 selected gives quantity 3 with "3" filled in.
            val deleteItemCount = viewModel.selectedIds.value.size
            // The dialog appears only while the fragment has a context. Deletion starts only from
            // the end button, and cancelling does nothing.
            context?.let { context ->
                (context as ContextWrapper).showChooserDialog(
                    title = resources.getQuantityString(
                        StringIds.library_subscribed_edit_delete_message,
                        deleteItemCount,
                        deleteItemCount
                    ),
                    description = resources.getQuantityString(
                        StringIds.library_subscribed_edit_delete_description,
                        deleteItemCount,
                        deleteItemCount
                    ),
                    startButtonText = getString(StringResources.common_cancel),
                    endButtonText = getString(StringResources.library_title_list_delete),
                    endButtonColor = ColorRes.T_06,
                    onClickEndButton = {
                        viewModel.deleteSelectedItem()
                    }
                )
            }
        }
        // Every load state change copies the adapter's current item count into selectedCount.
        adapter.addLoadStateListener {
            viewModel.selectedCount.value = adapter.itemCount
        }
        binding.recyclerViewSubscribedEdit.adapter = adapter.withLoadStateFooter(LoadMoreAdapter())
        // With no item animator, the notify calls above redraw rows without the default change
        // animation.
        binding.recyclerViewSubscribedEdit.itemAnimator = null
        binding.recyclerViewSubscribedEdit.addItemDecoration(FooterItemDecoration())

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops an unfinished submission when newer paging data arrives.
            // Non-Success results are ignored, so the list keeps its last data.
            viewModel.pagingData.collectLatest { pageData ->
                if (pageData is DataResult.Success) {
                    adapter.submitData(viewLifecycleOwner.lifecycle, pageData.data)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.event.collect { event ->
                when(event) {
                    is SubscribedEditAction.ClickEditItem -> {
                        // The row is looked up by title id in the current snapshot, so only that
                        // row rebinds after its selection toggles.
                        val updateItemPosition = adapter.snapshot().indexOfFirst { it?.title?.id == event.titleId }
                        adapter.notifyItemChanged(updateItemPosition)
                    }
                    is SubscribedEditAction.DeleteSuccess -> {
                        showCenterToast(
                            resources.getQuantityString(StringIds.library_delete_complete_message,
                                event.deletedItems.size,
                                event.deletedItems.size))

                        // The deleted items are logged as a remove_attribute event for the
                        // attribute receivers before the screen closes.
                        context?.logEvent {
                            this.event {
                                setType { "remove_attribute" }
                                setParams { mapOf("subscription_title_list" to event.deletedItems) }
                            }
                            addReceivers { EventReceiverGroups.brazeAttributeReceiver }
                        }
                        // After a successful delete the screen closes. On DeleteError it stays
                        // open with the selection untouched.
                        findNavController().navigateUp()
                    }
                    is SubscribedEditAction.DeleteError -> {
                        showCenterToast(getString(StringResources.library_delete_error_toast))
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Each start re-syncs selectedCount with the adapter's item count, without waiting for a
        // load state callback.
        viewModel.selectedCount.value = adapter.itemCount
    }
}
