/*
 * Shows a paged list of countdown deals below a header, and opens a deal through the injected
 * navigation when its row is tapped. The view model's paging flow goes into listAdapter. The
 * RecyclerView shows a ConcatAdapter made of the header adapter and the adapter built from
 * listAdapter. Collection runs only while the view is at least STARTED and starts again each time
 * the view returns to that state.
 */
package com.gardarix.yonder.feature.countdowndeal

import adapters.CountdownDealHeaderAdapter
import adapters.CountdownDealPagingAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ConcatAdapter
import com.gardarix.yonder.feature.common.analytics.logScreenView
import com.gardarix.yonder.feature.common.view.rv.PagingLoadStateAdapter
import com.gardarix.yonder.navigation.ActivityNavigation
import com.gardarix.yonder.navigation.ActivityStarter
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentCountdownDealListBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class CountdownDealListFragment : Hilt_CountdownDealListFragment(R.layout.fragment_countdown_deal_list) {

    @Inject
    lateinit var activityNavigation: ActivityNavigation

    private val viewModel: CountdownDealListViewModel by viewModels()

    private val headerAdapter = CountdownDealHeaderAdapter()

    /**
     * A null item is ignored instead of opening a deal. The cast requires the injected
     * ActivityNavigation to also implement ActivityStarter.
     */
    private val listAdapter = CountdownDealPagingAdapter { data ->
        if (data != null) {
            (activityNavigation as ActivityStarter).openCountdownDeal(data.dealId)
        }
    }.apply {
        C { loadState ->
            mi.a_2.a.a("CountdownDealList Paging state ${loadState.a} $itemCount")
        }
    }

    private val adapter = listAdapter.I(
        PagingLoadStateAdapter { true }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        FragmentCountdownDealListBinding.bind(view).apply {
            countdownDealRecyclerview.adapter = ConcatAdapter(headerAdapter, adapter)
            // With no item animator, rows appear and change without animation when new pages are
            // submitted.
            countdownDealRecyclerview.itemAnimator = null
        }

        // Collect paging data only while the view lifecycle is at least STARTED
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels a pending submitData when a newer PagingData is emitted.
                viewModel.data.collectLatest(listAdapter::submitData)
            }
        }

        logScreenView(this, "countdowndeal")
    }
}
