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
import com.gardarix.yonder.feature.library.databinding.FragmentPurchasedEditBinding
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
        binding = FragmentPurchasedEditBinding.bind(view).apply {
            this.lifecycleOwner = viewLifecycleOwner
            viewModel = this@PurchasedEditFragment.viewModel
        }

        binding.confirm.setOnClickListener { showDeleteDialog() }

        binding.textViewToolbarCancel.onThrottleClicked {
            findNavController().navigateUp()
        }

        binding.imageViewToolbarBack.setOnClickListener { findNavController().navigateUp() }

        // Every load-state change copies the adapter's loaded item count into totalCount. The
        // value tracks items loaded so far, not a server total.
        adapter.addLoadStateListener {
            viewModel.totalCount.value = adapter.itemCount
        }
        val newAdapter = adapter.withLoadStateFooter(LoadMoreAdapter())
        binding.recyclerView.run {
            this.adapter = newAdapter
            // The item animator is turned off so that rebinding a changed row does not play a
            // change animation.
            itemAnimator = null
            addItemDecoration(FooterItemDecoration())
        }

        // Collection is tied to the view lifecycle, so it stops when the view is destroyed and
        // restarts with the new view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.purchasedPagingData.collect {
                // Only Success values reach the adapter. Any other result leaves the current list
                // as it is.
                when (it) {
                    is DataResult.Success -> {
                        adapter.submitData(it.data)
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Reloads the list each time the fragment becomes visible again, so items deleted
        // elsewhere drop out.
        adapter.refresh()
    }

    // Toggles the selection of the clicked item
    private fun onClickItem(position: Int) {
        // snapshot() holds only the items loaded so far, and a placeholder there is null. A click
        // on a null slot is ignored, so no selection changes.
        adapter.snapshot()[position]?.let { item ->
            viewModel.onSelectItem(item.id)
            // Only this row is rebound to show its new selection state. Without it the change
            // would not appear until the row is bound again.
            adapter.notifyItemChanged(position)
        }
    }

    private fun showDeleteDialog() {
        // Does nothing once the fragment is detached and context is null. The cast assumes the
        // host context is a ContextWrapper, which an Activity is.
        context?.let {
            (it as ContextWrapper).showChooserDialog(
                message = resources.getQuantityString(
                    commonPluralsR.library_recent_edit_delete_message,
                    viewModel.selectedItems.value.size,
                    viewModel.selectedItems.value.size,
                ),
                cancelText = getString(commonStringR.common_cancel),
                confirmText = getString(commonStringR.library_title_list_delete),
                textColor = commonColorR.T_06,
                onConfirm = {
                    viewModel.deleteSelectedItem()
                    findNavController().navigateUp()
                },
            )
        }
    }
}
