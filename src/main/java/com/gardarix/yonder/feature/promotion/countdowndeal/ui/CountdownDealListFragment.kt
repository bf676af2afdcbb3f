/*
 * Shows the countdown deal list as a paged RecyclerView: the view model's paging flow is submitted
 * to listAdapter, which sits between loadingAdapter and a progress footer inside one
 * ConcatAdapter. Tapping an item opens its title detail through the injected navigator. The
 * binding is set in onViewCreated and cleared by autoCleared, and collection runs only while the
 * view is at least STARTED.
 */
package com.gardarix.yonder.feature.promotion.countdowndeal.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ConcatAdapter
import app.promotion.LayoutRes
import com.gardarix.yonder.feature.common.StringResources
import com.gardarix.yonder.feature.common.analytics.logScreenViewWhenResumed
import com.gardarix.yonder.feature.common.utils.actionBarOrNull
import com.gardarix.yonder.feature.common.utils.autoCleared
import com.gardarix.yonder.feature.common.view.rv.ProgressLoadStateAdapter
import com.gardarix.yonder.feature.promotion.databinding.FragmentCountdownDealListBinding
import com.gardarix.yonder.navigation.StarterProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import lj.Logger

class CountdownDealListFragment : CountdownDealBaseFragment(LayoutRes.fragment_countdown_deal_list) {

    @Inject
    lateinit var activityNavigation: StarterProvider

    private var binding by autoCleared<FragmentCountdownDealListBinding>()

    private val viewModel by viewModels<CountdownDealListViewModel>()

    private val loadingAdapter = CountdownDealHeaderAdapter()

    /**
     * Null items are ignored, so a tap navigates only when the adapter passes a non-null item.
     */
    private val listAdapter = CountdownDealListAdapter(
        { countdownDealListItemData ->
            if (countdownDealListItemData != null) {
                activityNavigation.openTitleDetail(countdownDealListItemData.dealId)
            }
        }
    ).apply {
        // Logs the refresh state and current item count on every load-state change.
        addLoadStateListener { loadState ->
            Logger.d("CountdownDealList Paging state ${loadState.refresh} $itemCount")
        }
    }

    private val concatAdapter = listAdapter.withLoadStateFooter(ProgressLoadStateAdapter { true })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentCountdownDealListBinding.bind(view)

        // Rows appear in this order: loadingAdapter's rows, then the deal items, then the footer.
        binding.countdownDealRecyclerview.adapter = ConcatAdapter(loadingAdapter, concatAdapter)
        // Removes item change animations while pages are inserted.
        binding.countdownDealRecyclerview.itemAnimator = null

        actionBarOrNull()?.title = getString(StringResources.countdown_deal_title)

        // Load countdown deal list
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts when it returns;
            // collectLatest cancels a pending submitData when newer PagingData arrives.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.pagingData.collectLatest(listAdapter::submitData)
            }
        }

        logScreenViewWhenResumed(
            eventName = "countdowndeal"
        )
    }
}
