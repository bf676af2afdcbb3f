package com.gardarix.yonder.data.repository.rewards.giftbox

import pelsatro.PelsaTroResult
import kotlinx.coroutines.flow.FlowCollector
import java.time.Clock
import java.time.Instant

private suspend fun FlowCollector<PelsaTroResult>.joinGiftBoxFlow() {
    // rightEndDate is the current UTC instant, not a time in the future.
    val instant = Clock.systemUTC().instant()
    // 밀리초 변환이 넘치면 방향에 따라 최댓값/최솟값으로 고정
    val epochMillis = try {
        instant.toEpochMilli()
    } catch (e: ArithmeticException) {
        // Only an instant far from EPOCH can overflow here, so the sign follows the side of EPOCH.
        if (instant.isAfter(Instant.EPOCH)) Long.MAX_VALUE else Long.MIN_VALUE
    }
    // Emits exactly one result, with passCount fixed at 11.
    emit(
        PelsaTroResult(
            passCount = 11,
            rightEndDate = epochMillis
        )
    )
}
