/*
 * Shows the user's purchased titles as a paged list with a load-more footer. Paging data from the
 * view model is submitted for the whole view lifetime, while the move-to-top collector runs only
 * while started. The adapter refreshes on every onStart and can be retried from the network-error
 * layout, and its load states stop the pull-to-refresh spinner. A tap comes back as a position,
 * which is looked up in the adapter's snapshot before the title detail opens.
 */
package com.gardarix.yonder.feature.library.purchased

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import app.library.binding.PurchasedBinding
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.feature.explore.FragmentRefreshListener
import com.gardarix.yonder.feature.common.utils.autoCleared
import com.gardarix.yonder.feature.common.view.rv.FooterItemDecoration
import com.gardarix.yonder.feature.library.LibraryLayouts
import com.gardarix.yonder.feature.library.LibraryViewIds
import com.gardarix.yonder.navigation.ActivityStarter
import com.gardarix.yonder.navigation.StarterProvider
import feature.library.item.LoadMoreAdapter
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import library.purchased.PurchasedAdapter
import navigation.MoveToTopNavigation

/**
 * The purchased tab of the library: the titles the user bought episodes of; tapping one opens its
 * detail, and edit opens the edit list.
 */
class PurchasedFragment : PurchasedBaseFragment(LibraryLayouts.fragment_purchased) {
    @Inject
    lateinit var navigator: StarterProvider

    @Inject
    lateinit var moveToTopNavigation: MoveToTopNavigation

    private val viewModel: PurchasedViewModel by viewModels()

    private var binding: PurchasedBinding by autoCleared()

    /**
     * Built once with the fragment. onClickItem receives a position, not an item, so the item is
     * looked up at tap time.
     */
    internal val adapter = PurchasedAdapter(::onClickItem)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DataBindingUtil.bind<PurchasedBinding>(view)!!.apply {
            lifecycleOwner = viewLifecycleOwner
            setViewModel(this@PurchasedFragment.viewModel)
        }
        // withLoadStateFooter returns a ConcatAdapter that shows LoadMoreAdapter below the rows
        // for the append load state, and the list is given that instead of the bare adapter.
        binding.purchasedList.adapter = adapter.withLoadStateFooter(LoadMoreAdapter())
        binding.purchasedList.addItemDecoration(FooterItemDecoration())
        // The refresh listener is built from this fragment; the load-state listener below clears
        // the spinner.
        binding.refreshLayout.setOnRefreshListener(FragmentRefreshListener(this, 1))
        // retry re-runs only a failed load, not a full refresh.
        binding.networkErrorLayout.root.setOnClickListener { adapter.retry() }
        // The edit button is looked up on the root view; if no view has this id, findViewById
        // returns null and this call throws.
        view.findViewById<View>(LibraryViewIds.text_view_edit).setOnClickListener {
            findNavController().navigate(LibraryViewIds.navigation_purchased_edit)
        }
        // Any refresh state other than Loading, whether finished or failed, clears the spinner.
        // Append and prepend states never touch it.
        adapter.addLoadStateListener { loadState ->
            if (loadState.refresh !is LoadState.Loading) binding.refreshLayout.isRefreshing = false
        }

        // This is not wrapped in repeatOnLifecycle, so it collects for the whole view lifetime.
        // submitData suspends while the given PagingData is in use, and collectLatest cancels it
        // when a newer result arrives; a plain collect would hold back later results.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.purchasedPagingData.collectLatest { result ->
                if (result is DataResult.Success) adapter.submitData(result.data)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                moveToTopNavigation.moveToTopEvent.collectLatest { binding.purchasedList.smoothScrollToPosition(0) }
            }
        }
    }

    /**
     * getOrNull yields null for a position past the snapshot or for an unloaded placeholder, and
     * then the tap does nothing.
     */
    private fun onClickItem(position: Int) {
        adapter.snapshot().getOrNull(position)?.let { item ->
            (navigator as ActivityStarter).openTitleDetail(item.id)
        }
    }

    /**
     * Reloads from the first page each time the fragment becomes visible, so the list matches the
     * current purchases when the user returns.
     */
    override fun onStart() {
        super.onStart()
        adapter.refresh()
    }
}
