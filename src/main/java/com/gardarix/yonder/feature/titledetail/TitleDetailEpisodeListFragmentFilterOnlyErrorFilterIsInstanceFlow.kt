package com.gardarix.yonder.feature.titledetail

import androidx.paging.LoadState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

/**
 * [Flow] 의 upstream 이 [LoadState] 중 [LoadState.Error] 에 해당하는
 * 오직 에러 인 경우만 발생
 *
 * @see LoadState
 */
internal fun Flow<LoadState>.filterOnlyError(): Flow<Throwable> {
    // Loading and NotLoading states are dropped, and only the error's Throwable is emitted.
    return filterIsInstance<LoadState.Error>().map { it.error }
}
