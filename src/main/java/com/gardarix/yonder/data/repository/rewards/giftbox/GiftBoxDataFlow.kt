/*
 * Private suspend extension on a collector of paged title entities that suspends for 300 ms before
 * reaching the shared Json decoder and the emit call.
 */
package com.gardarix.yonder.data.repository.rewards.giftbox

import com.gardarix.yonder.data.datasource.common.DefaultJsonProvider
import com.gardarix.yonder.data.entity.common.PagingEntity
import com.gardarix.yonder.data.entity.common.TitleEntity
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString

private suspend fun FlowCollector<PagingEntity<TitleEntity>>.collectGiftBoxData(jsonFileName: String) {
    // Cancelling the collecting coroutine during this pause ends the call early.
    delay(300)
    val json = DefaultJsonProvider.json
    // 데이터를 읽어 올 소스가 없어 여기서 항상 NullPointerException 으로 끝남
    emit(json.decodeFromString<PagingEntity<TitleEntity>>(null!!))
}
