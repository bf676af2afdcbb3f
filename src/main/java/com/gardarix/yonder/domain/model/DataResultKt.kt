/*
 * Extension helpers that read, convert and filter DataResult values and flows of them. The
 * single-value readers pull out the data or the throwable, or throw. mapData converts a Success
 * and passes the other states on. The flow operators apply these to each emission, and the
 * cacheAndMapData variants map the list or paging contents of each Success, restarting on every
 * new result.
 */
package com.gardarix.yonder.domain.model

import kotlinx.coroutines.CoroutineScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * Null for Loading and for every Error, and also for a Success holding null.
 */
fun <T> DataResult<T>.getDataOrNull(): T? =
    when (this) {
        is DataResult.Success -> data
        else -> null
    }

/**
 * The check runs before the cast, so Loading, an Error or null data throw IllegalStateException
 * rather than ClassCastException.
 */
fun <T> DataResult<T>.getDataOrThrow(): T {
    check(getDataOrNull() != null) { "" }
    return (this as DataResult.Success<T>).data
}

/**
 * Also covers ErrorWithFailData, since it is an Error.
 */
fun DataResult<*>.getErrorOrNull(): Throwable? =
    when (this) {
        is DataResult.Error -> throwable
        else -> null
    }

fun <T> DataResult<T>.getError(): Throwable? =
    when (this) {
        is DataResult.Error -> throwable
        else -> null
    }

/**
 * False for a Success holding null data.
 */
fun DataResult<*>.hasData(): Boolean =
    this is DataResult.Success &&
        data != null

// Maps each item of the list in every Success with [block] run in the context of [scope]; a newer result cancels the mapping still
// in progress.
@OptIn(ExperimentalCoroutinesApi::class)
@JvmName("cacheAndMapListData")
inline fun <T, R> Flow<DataResult<List<T>>>.cacheAndMapData(
    scope: CoroutineScope,
    crossinline block: suspend (T) -> R,
): Flow<DataResult<List<R>>> = flatMapLatest { latestData ->
    flow<DataResult<List<R>>> {
        // The scope's Job is removed, so the mapping stays a child of this flow's coroutine and
        // flatMapLatest can cancel it, while it still uses the scope's other context elements,
        // such as its dispatcher.
        when (latestData) {
            is DataResult.Success -> emit(DataResult.Success(withContext(scope.coroutineContext.minusKey(Job)) { latestData.data.map { block(it) } }))
            is DataResult.Error -> emit(latestData)
            DataResult.Loading -> emit(DataResult.Loading)
        }
    }
}

// Maps each item of the paging data in every Success with [block]; the pages are cached in [scope].
@OptIn(ExperimentalCoroutinesApi::class)
@JvmName("cacheAndMapPagingResult")
inline fun <T : Any, R : Any> Flow<DataResult<PagingData<T>>>.cacheAndMapData(
    scope: CoroutineScope,
    crossinline block: suspend (T) -> R,
): Flow<DataResult<PagingData<R>>> = flatMapLatest { latestData ->
    when (latestData) {
        is DataResult.Success -> flowOf(latestData.data.map { block(it) }).cachedIn(scope).map { DataResult.Success(it) }
        is DataResult.Error -> flowOf(latestData)
        // Error and Loading become one-value flows, so each new result replaces the previously
        // cached pages through flatMapLatest.
        DataResult.Loading -> flowOf(DataResult.Loading)
    }
}

// Maps each item of the paging data with [block]; the pages are cached in [scope].
inline fun <T : Any, R : Any> Flow<PagingData<T>>.cacheAndMapData(
    scope: CoroutineScope,
    crossinline block: suspend (T) -> R,
): Flow<PagingData<R>> = map { pagingData -> pagingData.map { block(it) } }.cachedIn(scope)

/**
 * An Error, including ErrorWithFailData, comes out as a plain Error; Loading passes through
 * unchanged.
 */
fun <T, R> Flow<DataResult<T>>.mapData(transform: (T) -> R) =
    map { it.mapData(transform) }

/**
 * Drops Loading and all Errors; the element type stays DataResult<T>.
 */
fun <T> Flow<DataResult<T>>.filterIsSuccess() =
    filter { it is DataResult.Success<T> }

/**
 * Loading and Error map to null, the same as a Success holding null.
 */
fun <T, C : Flow<DataResult<T>>> C.mapDataOrNull() =
    map { it.getDataOrNull() }

/**
 * Drops only a Success holding null; Error and Loading pass, so the !! never meets null. For
 * example, Success(null), Loading, Success(5) emits Loading, then Success(5).
 */
fun <T, C : Flow<DataResult<T>>> C.filterDataNotNull() =
    filter { it !is DataResult.Success || it.data != null }.mapData { it!! }

/**
 * Emits only the non-null data of each Success; Loading and Error are skipped, so the throw inside
 * getDataOrThrow is never reached.
 */
fun <T, C : Flow<DataResult<T>>> C.getSucceededDataOrThrow() =
    filter { it.hasData() }.map { it.getDataOrThrow() }

/**
 * A Success holding null also throws, through the check in getDataOrThrow.
 */
fun <T> DataResult<T>.getOrThrow(): T =
    when (this) {
        is DataResult.Success -> getDataOrThrow()
        is DataResult.Error -> throw throwable
        is DataResult.Loading -> throw IllegalStateException("DataResult is still in Loading state")
    }

/**
 * An ErrorWithFailData becomes a plain Error and loses its data.
 */
fun <T, R> DataResult<T>.mapData(transform: (T) -> R): DataResult<R> =
    when (this) {
        is DataResult.Success -> DataResult.Success(transform(data))
        is DataResult.Error -> DataResult.Error(throwable)
        is DataResult.Loading -> DataResult.Loading
    }
