package com.gardarix.yonder.data.mapper

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Converts one source value into one target value; the flow and paging helpers call map once per
 * item, so it should not keep state between calls.
 */
interface Mapper<S, T> {
    fun map(source: S): T
}

/**
 * Applies [mapper] to every value emitted by this flow.
 */
fun <S, T> Flow<S>.mapper(mapper: Mapper<S, T>): Flow<T> = map { mapper.map(it) }
