/*
 * Gives the DataResult accessors and mappers the other names callers use, all delegating to
 * getDataOrNull, getErrorOrNull, mapData and getSucceededDataOrThrow. It also adds hooks that run
 * a side effect on one outcome and a caching step for paged results. The file annotation fixes the
 * JVM class that holds these functions.
 */
@file:JvmName("DataResultCallerKt")

package com.gardarix.yonder.domain.model

import androidx.paging.PagingData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

// The forms the screens and use cases call DataResult helpers in, each over the helpers of DataResultKt.

fun <T> DataResult<T>.getOrNull(): T? = getDataOrNull()

/**
 * dataOrNull, successDataOrNull and availability all give the same value as getOrNull.
 */
fun <T> DataResult<T>.dataOrNull(): T? = getDataOrNull()

fun <T> DataResult<T>.successDataOrNull(): T? = getDataOrNull()

fun <T> DataResult<T>.availability(): T? = getDataOrNull()

/**
 * The failure-side counterpart, read through getErrorOrNull.
 */
fun DataResult<*>.errorOrNull(): Throwable? = getErrorOrNull()

/**
 * True only for Success; every other DataResult subtype gives false.
 */
fun DataResult<*>.isSuccess(): Boolean = this is DataResult.Success

/** Throws the failure an Error carries; other results pass. */
fun <T> DataResult<T>.rethrowFailure(): DataResult<T> {
    // Throws the stored throwable itself rather than a wrapper, so callers catch its own type.
    if (this is DataResult.Error) throw throwable
    return this
}

/**
 * A single-result rename of mapData.
 */
fun <T, R> DataResult<T>.mapSuccess(transform: (T) -> R): DataResult<R> = mapData(transform)

/**
 * mapDataFlow, mapSuccessData and mapDataResult behave alike: each applies mapData to every
 * emitted result.
 */
fun <T, R> Flow<DataResult<T>>.mapDataFlow(transform: (T) -> R): Flow<DataResult<R>> = map { it.mapData(transform) }

fun <T, R> Flow<DataResult<T>>.mapSuccessData(transform: (T) -> R): Flow<DataResult<R>> = map { it.mapData(transform) }

fun <T, R> Flow<DataResult<T>>.mapDataResult(transform: (T) -> R): Flow<DataResult<R>> = map { it.mapData(transform) }

/**
 * Only a rename of getSucceededDataOrThrow.
 */
fun <T> Flow<DataResult<T>>.getSucceededDataFlow(): Flow<T> = getSucceededDataOrThrow()

/** Caches the paging data of each success in [scope], so a new collector does not load it again. */
@OptIn(ExperimentalCoroutinesApi::class)
fun <T : Any> Flow<DataResult<PagingData<T>>>.cachedIn(scope: CoroutineScope): Flow<DataResult<PagingData<T>>> =
    transformLatest { CachedInFlatMapLatest(it, scope) }

/** Runs [action] on the data of a success; returns this result unchanged. */
inline fun <T> DataResult<T>.onSuccess(action: (T) -> Unit): DataResult<T> = also { if (it is DataResult.Success) action(it.data) }

/** Runs [action] on the throwable of an error; returns this result unchanged. */
inline fun <T> DataResult<T>.onError(action: (Throwable) -> Unit): DataResult<T> = also { if (it is DataResult.Error) action(it.throwable) }
