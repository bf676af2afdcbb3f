package com.gardarix.yonder.feature.titledetail.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class ExploreTitleFlowTransform(private val viewModel: TitleDetailViewModel) {
    // Each upstream value is ignored; it only restarts the explore-title flow for the current title.
    suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        @Suppress("UNUSED_PARAMETER") value: Any
    ) {
        // Reads titleId at each call, so every emission uses the view model's current title.
        collector.emitAll(viewModel.exploreTitleUseCase(viewModel.titleId))
    }
}
