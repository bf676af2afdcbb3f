/*
 * Shows a paged coin purchase history below an account info header, all in one RecyclerView. After
 * binding the view, it starts several collectors that run while the view lifecycle is at least
 * STARTED. Paging data goes from CoinPurchaseHistoryViewModel into the paging adapter. The
 * adapter's page updates and load states are written back to the view model's layout state, which
 * the binding then renders. The checkbox section and the paged body join the concat adapter only
 * once a page with items has arrived.
 */
package com.gardarix.yonder.feature.account.coinhistory

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import app.coin.ui.CoinPurchaseHistoryAdapter
import app.coin.ui.PagingFooterAdapter
import com.gardarix.yonder.feature.account.AccountInfoAdapter
import com.gardarix.yonder.feature.account.AccountLayoutIds
import com.gardarix.yonder.feature.account.AccountViewModel
import app.databinding.PromoErrorBinding
import androidx.databinding.DataBindingUtil
import com.gardarix.yonder.feature.common.utils.submitNullableItem
import com.gardarix.yonder.feature.common.view.toLayoutStateFlow
import com.gardarix.yonder.feature.common.StringResources
import com.gardarix.yonder.feature.common.analytics.logScreenViewWhenResumed
import com.gardarix.yonder.feature.common.extension.onThrottleClicked
import com.gardarix.yonder.feature.common.utils.autoCleared
import com.gardarix.yonder.feature.common.utils.showConfirmDialog
import com.gardarix.yonder.feature.common.utils.showError
import com.gardarix.yonder.feature.common.view.ViewState
import com.gardarix.yonder.feature.common.view.rv.ProgressLoadStateAdapter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Screen showing the account's coin purchase history.
 */
@AndroidEntryPoint
internal class CoinPurchaseHistoryFragment :
	CoinPurchaseHistoryHiltFragment(AccountLayoutIds.fragment_coin_purchase_history) {

	private var binding: PromoErrorBinding by autoCleared()

	private val viewModel: CoinPurchaseHistoryViewModel by viewModels()
	private val accountViewModel: AccountViewModel by activityViewModels()

	private val accountInfoAdapter: AccountInfoAdapter =
		AccountInfoAdapter {
			// The dialog is shown only while a context is available; with a null context the tap
			// does nothing.
			context?.showConfirmDialog(title = getString(StringResources.unable_eldelin))
		}
	/**
	 * Checkbox changes go to the view model; the adapter's own item comes from viewModel.loading
	 * in the collector below.
	 */
	private val promoCoinCheckBoxAdapter: PagingFooterAdapter =
		PagingFooterAdapter { isChecked ->
			viewModel.setShowCashBackNoticeChecked(isChecked)
		}

	private val coinPurchaseHistoryAdapter: CoinPurchaseHistoryAdapter =
		CoinPurchaseHistoryAdapter().apply {
			// Only refresh errors reach showError; append and prepend errors are not reported
			// here.
			addLoadStateListener { loadState ->
				(loadState.refresh as? LoadState.Error)?.let { error ->
					showError(error.error)
				}
			}
		}
	/**
	 * withLoadStateFooter wraps the list and its footer in a ConcatAdapter, which is why the page
	 * collector looks for a nested ConcatAdapter to decide whether the body is attached.
	 */
	private val bodyAdapter: ConcatAdapter = coinPurchaseHistoryAdapter.withLoadStateFooter(
		ProgressLoadStateAdapter {
			true
		})
	/**
	 * Starts with only the header; the other sections are appended later, in the order they are
	 * added.
	 */
	private val concatAdapter: ConcatAdapter = ConcatAdapter(accountInfoAdapter)

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// The non-null assertion throws if the inflated layout has no data binding.
		binding = DataBindingUtil.bind(view)!!

		binding.apply {
			recyclerView.apply {
				adapter = concatAdapter
				itemAnimator = null
			}
			// retry() repeats only the failed page load, while refresh() reloads the list from its
			// first page.
			networkErrorState.primaryButton.onThrottleClicked { coinPurchaseHistoryAdapter.retry() }
			apiErrorState.primaryButton.onThrottleClicked { coinPurchaseHistoryAdapter.refresh() }
		}

		val minLifecycleState = Lifecycle.State.STARTED
		viewLifecycleOwner.lifecycleScope.apply {
			launch {
				viewLifecycleOwner.lifecycle.repeatOnLifecycle(minLifecycleState) {
					// submitData suspends until the next PagingData arrives, so collectLatest is
					// needed to cancel the previous submission.
					viewModel.coinPurchaseHistoryList.collectLatest { pagingData ->
						coinPurchaseHistoryAdapter.submitData(pagingData)
					}
				}
			}
			launch {
				viewLifecycleOwner.lifecycle.repeatOnLifecycle(minLifecycleState) {
					viewModel.layoutState.collect { layoutState ->
						binding.setViewState(layoutState)
					}
				}
			}
			launch {
				viewLifecycleOwner.lifecycle.repeatOnLifecycle(minLifecycleState) {
					accountViewModel.accountInfo.collect { user ->
						accountInfoAdapter.updateCoinState(user)
					}
				}
			}
			launch {
				viewLifecycleOwner.lifecycle.repeatOnLifecycle(minLifecycleState) {
					viewModel.loading.collect { obj ->
						binding.setPromoEnabled(obj)
						promoCoinCheckBoxAdapter.submitNullableItem(obj)
					}
				}
			}
			launch {
				viewLifecycleOwner.lifecycle.repeatOnLifecycle(minLifecycleState) {
					// Once pages hold items, the checkbox and the list sections are attached only once.
					coinPurchaseHistoryAdapter.onPagesUpdatedFlow.collectLatest {
						// For example, a first page of 3 items sets HiddenState and appends the
						// checkbox, then the body; a later update with 5 items finds both already
						// present and appends nothing. An empty result sets ShownState, but any
						// sections already attached stay attached.
						if (coinPurchaseHistoryAdapter.itemCount != 0) {
							viewModel.setLayoutState(ViewState.HiddenState)
							// Presence is checked by type, so each of these section types must
							// appear at most once in concatAdapter.
							if (concatAdapter.adapters.filterIsInstance<PagingFooterAdapter>()
									.firstOrNull() == null
							) {
								concatAdapter.addAdapter(promoCoinCheckBoxAdapter)
							}
							if (concatAdapter.adapters.filterIsInstance<ConcatAdapter>()
									.firstOrNull() == null
							) {
								concatAdapter.addAdapter(bodyAdapter)
							}
						} else {
							viewModel.setLayoutState(
								layoutState = ViewState.ShownState
							)
						}
					}
				}
			}
			launch {
				viewLifecycleOwner.lifecycle.repeatOnLifecycle(minLifecycleState) {
					// This also writes the layout state, so whichever of this collector and the
					// page-update collector emits last decides what is shown.
					coinPurchaseHistoryAdapter.loadStateFlow.toLayoutStateFlow().collect { error ->
						viewModel.setLayoutState(error)
					}
				}
			}
		}

        // Runs on each onViewCreated, so a recreated view registers the screen-view logging again.
        logScreenViewWhenResumed("coin_history")
	}
}
