/*
 * Click handler that ignores the clicked view, runs the title info use case, then the pelsaTro use
 * case.
 */
package com.gardarix.yonder.feature.account.freepasshistory

import android.view.View

internal class RetryFunctionReference2(private val f: PelsaTroHistoryFragment) : (View) -> Unit {
    override fun invoke(p1: View) {
        f.titleInfoViewModelDelegate.value.logTitleInfoUseCase.execute()
        f.viewModel.pelsaTroUseCase.execute()
    }
}
