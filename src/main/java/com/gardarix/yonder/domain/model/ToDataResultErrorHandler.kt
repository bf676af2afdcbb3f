package com.gardarix.yonder.domain.model

import androidx.paging.PagingData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Error handler for flows emitting [DataResult] containing [PagingData].
 *
 * Emits a [DataResult.Error] carrying the caught exception to [collector].
 *
 * @param T The type of the data encapsulated within the [PagingData].
 * @param e The throwable that caused the error.
 * @param collector The collector that receives the [DataResult.Error].
 */
internal suspend fun <T : Any> GeneralMapperErrorHandler(
    e: Throwable,
    collector: FlowCollector<DataResult<PagingData<T>>>,
) = collector.emit(DataResult.Error(e))
