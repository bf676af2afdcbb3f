/*
 * Lets the user pick items from a paged list and delete them. Selection is a set of titleIds held
 * in the view model, and the fragment changes it from row clicks and the select-all toggle. After
 * each change the fragment tells the adapter to redraw the affected rows. Deletion is confirmed in
 * a dialog, and its outcome arrives on the view model's events flow, which shows a toast and
 * leaves the screen on success. The paging flow is collected for the view's lifecycle, and the
 * list is refreshed on every start.
 */
package com.gardarix.yonder.feature.library.recent

import android.content.ContextWrapper
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.feature.common.ColorRes
import com.gardarix.yonder.feature.common.StringIds
import com.gardarix.yonder.feature.common.StringResources
import com.gardarix.yonder.feature.common.extension.onThrottleClicked
import com.gardarix.yonder.feature.common.utils.autoCleared
import com.gardarix.yonder.feature.common.utils.showChooserDialog
import com.gardarix.yonder.feature.common.utils.showCenterToast
import com.gardarix.yonder.feature.common.view.rv.FooterItemDecoration
import com.gardarix.yonder.feature.library.LibraryLayouts
import androidx.databinding.DataBindingUtil
import app.library.binding.RecentEditBinding as FragmentRecentEditBinding
import feature.library.item.LoadMoreAdapter
import com.gardarix.yonder.feature.library.recent.adapter.RecentAdapter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class RecentEditFragment : RecentEditFragmentBase(LibraryLayouts.fragment_recent_edit) {
    private var binding: FragmentRecentEditBinding by autoCleared()

    private val viewModel: RecentEditViewModel by viewModels()

    private val adapter = RecentAdapter(::onClickItem)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Giving the binding the view lifecycle owner lets observable values in the layout update
        // while the view is alive.
        binding = DataBindingUtil.bind<FragmentRecentEditBinding>(view)!!.apply {
            lifecycleOwner = viewLifecycleOwner
            setViewModel(this@RecentEditFragment.viewModel)
        }

        binding.textViewToolbarCancel.onThrottleClicked {
            findNavController().navigateUp()
        }

        binding.selectAllCheck.onThrottleClicked {
            // Only items already loaded into the snapshot are selected, so with 40 of 100 rows
            // paged in, select-all picks 40 ids.
            val allId = adapter.snapshot().items.map { it.titleId }
            viewModel.mutableSelectedIds.value = if (viewModel.isAllSelected.value) {
                emptySet()
            } else {
                allId.toSet()
            }

            // The items themselves are unchanged, so only an explicit notify redraws the
            // checkmarks.
            adapter.notifyItemRangeChanged(0, adapter.itemCount)
        }

        binding.constraintLayoutSelectAll.onThrottleClicked {
            // The count is read when the click happens, so 3 selected ids give the plural message
            // for 3.
            val size = viewModel.selectedIds.value.size
            (context as ContextWrapper?)?.showChooserDialog(
                title = resources.getQuantityString(StringIds.library_recent_edit_delete_message, size, size),
                startButtonText = getString(StringResources.common_cancel),
                endButtonText = getString(StringResources.library_title_list_delete),
                endButtonColor = ColorRes.T_06,
                onClickEndButton = {
                    viewModel.deleteSelectedItem()
                },
            )
        }

        adapter.addLoadStateListener {
            // The count is copied on every load-state change, so the view model follows paging as
            // pages arrive.
            viewModel.itemCount.value = adapter.itemCount
        }

        binding.recyclerViewRecentEdit.adapter = adapter.withLoadStateFooter(LoadMoreAdapter())
        // With no animator, notify calls swap rows in place without change animations.
        binding.recyclerViewRecentEdit.itemAnimator = null
        binding.recyclerViewRecentEdit.addItemDecoration(FooterItemDecoration())

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops an unfinished submitData when newer paging data arrives, and
            // non-success results leave the current list as it is.
            viewModel.pagingData.collectLatest { result ->
                if (result is DataResult.Success) {
                    adapter.submitData(result.data)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.collect { result ->
                if (result is DataResult.Success) {
                    // The success payload is the deleted count, used both to choose the plural
                    // form and as the format argument.
                    showCenterToast(resources.getQuantityString(StringIds.library_delete_complete_message, result.data, result.data))
                    findNavController().navigateUp()
                } else if (result is DataResult.Error) {
                    showCenterToast(getString(StringResources.library_delete_error_toast))
                }
            }
        }
    }

    private fun onClickItem(position: Int) {
        // A null entry, such as a placeholder, has no titleId, so the click does nothing.
        adapter.snapshot()[position]?.titleId?.let { titleId ->
            viewModel.mutableSelectedIds.value = if (viewModel.mutableSelectedIds.value.contains(titleId)) {
                // A new set is assigned instead of changing the current one, so observers see a
                // different value.
                viewModel.mutableSelectedIds.value.toMutableSet().apply { remove(titleId) }
            } else {
                viewModel.mutableSelectedIds.value.toMutableSet().apply { add(titleId) }
            }

            adapter.notifyItemChanged(position)
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including a return from another screen, so the list is loaded again
        // from its source.
        adapter.refresh()
    }
}
