package com.gardarix.yonder.domain.model

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Each value of this flow as a successful result. */
fun <T> Flow<T>.mapData(): Flow<DataResult<T>> = map { DataResult.Success(it) }

/** The result's data, or null while it has none. */
val <T> DataResult<T>.data: T? get() = getDataOrNull()
