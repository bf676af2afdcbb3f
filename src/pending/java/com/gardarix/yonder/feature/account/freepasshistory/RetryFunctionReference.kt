/*
 * Click handler that ignores the clicked view and reruns the title info use case, then the
 * pelsaTro use case.
 */
package com.gardarix.yonder.feature.account.freepasshistory

import android.view.View

internal class RetryFunctionReference(private val fragment: PelsaTroHistoryFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.titleInfoViewModelDelegate.value.logTitleInfoUseCase.execute()
        fragment.viewModel.pelsaTroUseCase.execute()
    }
}
