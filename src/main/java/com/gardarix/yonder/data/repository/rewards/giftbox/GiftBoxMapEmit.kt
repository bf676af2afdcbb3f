package com.gardarix.yonder.data.repository.rewards.giftbox

import kotlinx.coroutines.flow.FlowCollector

/**
 * The Nothing return type marks code after a call as unreachable.
 */
private suspend fun FlowCollector<*>.emitGiftBoxMap(): Nothing {
    // 매핑 결과를 받을 수집기가 없어 항상 NullPointerException 으로 끝남
    throw NullPointerException()
}
