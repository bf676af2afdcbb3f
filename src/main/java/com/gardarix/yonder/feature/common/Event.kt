package com.gardarix.yonder.feature.common

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

fun <T : Any> Flow<T>.mapToEvent(): Flow<ConsumableEvent<T>> = map(::ConsumableEvent)

// Passes each unhandled event to the callback and marks it handled once the callback reports it consumed.
suspend fun <T : Any> Flow<ConsumableEvent<T>>.collectEvent(event: suspend (T) -> Boolean) {
    collect consumableEvent@{ consumableEvent ->
        if (consumableEvent.handled) return@consumableEvent
        // A null value still counts as unhandled.
        consumableEvent.value?.let { action ->
            if (event(action) && !consumableEvent.handled) consumableEvent.handled = true
        }
    }
}
