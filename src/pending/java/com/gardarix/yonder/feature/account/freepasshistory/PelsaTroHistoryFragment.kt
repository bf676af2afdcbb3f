package com.gardarix.yonder.feature.account.freepasshistory

import androidx.recyclerview.widget.ConcatAdapter
import com.gardarix.yonder.feature.common.view.ViewState
import com.gardarix.yonder.feature.common.view.toLayoutStateFlow
import pelsatro.UsablePassAdapter
import kotlinx.coroutines.flow.collectLatest

class PelsaTroHistoryFragment : PelsaTroHistoryHiltFragment() {

	private fun collectPagingDataError() = launchAndRepeatWithViewLifecycle {
		with(pelsaTroHistoryAdapter.value) {
			pagingDataErrors
				.toLayoutStateFlow()
				.collectLatest { viewModel.setLayoutState(it) }
		}
	}

	private fun collectPassHistoryIsEmpty() = launchAndRepeatWithViewLifecycle {
		pelsaTroHistoryAdapter.value.passHistoryIsEmpty
			.collectLatest {
				// Decides on the adapter's live itemCount rather than the emitted value.
				if (pelsaTroHistoryAdapter.value.itemCount != 0) {
					viewModel.setLayoutState(ViewState.HiddenState)
					if (navArgs.value.titleId == -1L) {
						// The none-check keeps a repeated emission from adding the checkbox
						// adapter a second time; it is only shown when navArgs titleId is -1.
						if (concatAdapter.adapters.none { it is UsablePassAdapter })
							concatAdapter.addAdapter(usablePassCheckBoxAdapter.value)
					}
					// Checked by type because bodyAdapter is itself a ConcatAdapter, so it is
					// appended at most once, after the checkbox adapter.
					if (concatAdapter.adapters.none { it is ConcatAdapter })
						concatAdapter.addAdapter(bodyAdapter.value)

				} else {
					viewModel.setLayoutState(ViewState.ShownState)
				}
			}
	}

	private fun collectPassHistoryUiState() = launchAndRepeatWithViewLifecycle {
		viewModel.layoutStateFlow
			.collectLatest {
				handlePassHistoryUiState(it)
			}
	}
}
