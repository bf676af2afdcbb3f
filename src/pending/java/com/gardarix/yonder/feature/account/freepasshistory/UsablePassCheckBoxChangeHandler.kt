package com.gardarix.yonder.feature.account.freepasshistory

import androidx.recyclerview.widget.ConcatAdapter
import com.gardarix.yonder.feature.common.view.ViewState
import kotlinx.coroutines.flow.update

internal class UsablePassCheckBoxChangeHandler(private val fragment: PelsaTroHistoryFragment) :
    (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        // 사용가능 버튼 checkBox 변경 시 view 변경
        fragment.concatAdapter.updateAdapter(fragment.bodyAdapter.value as ConcatAdapter)
        // Sets the layout to the hidden state right after the adapter swap. The checked value is
        // then written to loadingState, replacing whatever it held.
        fragment.viewModel.setLayoutState(ViewState.HiddenState)

        // keep the checked state in the view model
        fragment.viewModel.loadingState.update { isChecked }
    }
}
