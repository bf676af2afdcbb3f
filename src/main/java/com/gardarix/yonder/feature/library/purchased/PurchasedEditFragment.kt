/*
 * Shows the user's purchased items as a paged, selectable list and deletes the chosen ones on
 * confirmation. The view model supplies paging results, which the fragment collects during the
 * view's lifecycle and hands to the adapter. Tapping a row asks the view model to change that
 * item's selection, then redraws the row. The delete dialog takes its count from the view model's
 * selected items; confirming deletes them and navigates back.
 */
package com.gardarix.yonder.feature.library.purchased

import android.content.ContextWrapper
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.feature.common.R.color as commonColorR
import com.gardarix.yonder.feature.common.R.plurals as commonPluralsR
import com.gardarix.yonder.feature.common.R.string as commonStringR
import com.gardarix.yonder.feature.common.extension.onThrottleClicked
import com.gardarix.yonder.feature.common.utils.autoCleared
import com.gardarix.yonder.feature.common.utils.showChooserDialog
import com.gardarix.yonder.feature.common.view.rv.FooterItemDecoration
import com.gardarix.yonder.feature.library.R
import app.library.binding.PurchasedEditBaseBinding as FragmentPurchasedEditBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import feature.library.item.LoadMoreAdapter
import library.purchased.PurchasedAdapter

@AndroidEntryPoint
class PurchasedEditFragment : PurchasedEditBaseFragment(R.layout.fragment_purchased_edit) {
    private var binding by autoCleared<FragmentPurchasedEditBinding>()
    private val viewModel: PurchasedEditViewModel by viewModels()

    private val adapter: PurchasedAdapter = PurchasedAdapter(::onClickItem)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Setting the lifecycle owner lets the layout's data bindings follow the view model's
        // observable values while the view is alive.
        binding = FragmentPurchasedEditBinding.bind(view).apply {
            this.lifecycleOwner = viewLifecycleOwner
            setViewModel(this@PurchasedEditFragment.viewModel)
        }

        binding.deleteLayout.setOnClickListener { showDeleteDialog() }

        binding.cancelText.onThrottleClicked {
            findNavController().navigateUp()
        }

        adapter.addLoadStateListener {
            viewModel.selectedCount.value = adapter.itemCount
        }
        // The wrapped adapter with the footer is what the list displays, while submitData, refresh
        // and snapshot calls still go to the inner adapter.
        val newAdapter = adapter.withLoadStateFooter(LoadMoreAdapter())
        binding.editList.run {
            this.adapter = newAdapter
            // With no item animator, notifyItemChanged redraws a toggled row without a change
            // animation.
            itemAnimator = null
            addItemDecoration(FooterItemDecoration())
        }

        // Collection stops when the view is destroyed; non-success results are ignored, so the
        // list keeps its last data.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.purchasedPagingData.collect {
                when (it) {
                    is DataResult.Success -> {
                        adapter.submitData(it.data)
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Reloads from the first page each time the fragment starts, including on return from
        // another screen.
        adapter.refresh()
    }

    // Toggles the selection of the clicked item
    private fun onClickItem(position: Int) {
        // A null entry in the snapshot, such as a placeholder that has not loaded, is skipped.
        adapter.snapshot()[position]?.let { item ->
            viewModel.onSelectItem(item.id)
            adapter.notifyItemChanged(position)
        }
    }

    /**
     * The selected count is passed twice: once to pick the plural form and once as the format
     * argument, so three selected items use the plural text with 3 inserted. Nothing is shown if
     * the fragment has no context.
     */
    private fun showDeleteDialog() {
        context?.let {
            (it as ContextWrapper).showChooserDialog(
                title = resources.getQuantityString(
                    commonPluralsR.library_recent_edit_delete_message,
                    viewModel.selectedItems.value.size,
                    viewModel.selectedItems.value.size,
                ),
                startButtonText = getString(commonStringR.common_cancel),
                endButtonText = getString(commonStringR.library_title_list_delete),
                endButtonColor = commonColorR.T_06,
                onClickEndButton = {
                    viewModel.deleteSelectedItem()
                    findNavController().navigateUp()
                },
            )
        }
    }
}
