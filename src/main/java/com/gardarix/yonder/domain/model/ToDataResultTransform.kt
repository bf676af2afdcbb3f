package com.gardarix.yonder.domain.model

import androidx.paging.PagingData
import androidx.paging.map

/**
 * Applies [transform] to every item of a [PagingData].
 *
 * @param T The type of item in the source [PagingData].
 * @param R The type of item in the resulting [PagingData].
 * @property transform A suspending function that maps an item of type [T] to an item of type [R].
 */
internal class ToDataResultTransform<T : Any, R : Any>(
    private val transform: suspend (T) -> R,
) : (PagingData<T>) -> PagingData<R> {
    /**
     * The item mapping is deferred: transform runs only as the paging items are consumed, not when
     * invoke returns.
     */
    override fun invoke(result: PagingData<T>): PagingData<R> {
        // The suspending transform is applied item by item inside the returned PagingData.
        return result.map(transform)
    }
}
