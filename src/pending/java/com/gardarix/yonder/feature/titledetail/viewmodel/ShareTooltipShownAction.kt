/*
 * Invoking it only calls recommendedTitleUseCase on the view model and discards any result.
 */
package com.gardarix.yonder.feature.titledetail.viewmodel

internal class ShareTooltipShownAction(private val viewModel: TitleDetailViewModel) {
    suspend operator fun invoke() {
        viewModel.recommendedTitleUseCase()
    }
}
