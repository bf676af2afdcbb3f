/*
 * Provides the body of a latest-value flat map: for each title ID it observes that title in
 * appSettings and forwards every item it produces.
 */
package com.gardarix.yonder.feature.titledetail.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class TitleDetailViewModelFlatMapLatestTransform(
    private val viewModel: TitleDetailViewModel,
) : suspend (FlowCollector<TitleInfo>, Long) -> Unit {
    // 작품 ID가 바뀔 때마다 해당 작품 정보 흐름을 그대로 내보냅니다.

    override suspend fun invoke(
        collector: FlowCollector<TitleInfo>,
        value: Long,
    ) {
        val observeTitleInfoFlow = viewModel.appSettings.observeTitle(value)
        // emitAll suspends until the observed flow ends, passing each item to the collector in
        // order.
        collector.emitAll(observeTitleInfoFlow)
    }
}
