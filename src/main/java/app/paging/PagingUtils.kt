/*
 * Index arithmetic and load-state checks for integer-keyed paging sources; the PagingUtils object
 * only forwards to the top-level functions.
 */
package app.paging

import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.PagingSource
import androidx.paging.PagingState

fun PagingSource.LoadParams<*>.adjustIndex(
    index: Int,
): Int {
    var i = index
    when (this) {
        is PagingSource.LoadParams.Prepend -> {
            // Prepend moves back by loadSize, clamped at 0: index 50 with loadSize 20 gives 30,
            // and index 5 gives 0.
            i =
                if (i < loadSize) 0 else i - loadSize
        }

        is PagingSource.LoadParams.Append,
        is PagingSource.LoadParams.Refresh,
        -> {
            // index stays unchanged
        }
    }
    return i
}

/**
 * True only when refresh is idle and both prepend and append report that the end of pagination was
 * reached.
 */
fun LoadStates.isFullyLoaded(): Boolean =
    (refresh is LoadState.NotLoading) &&
            (prepend as? LoadState.NotLoading)?.endOfPaginationReached == true &&
            (append as? LoadState.NotLoading)?.endOfPaginationReached == true

/**
 * Starts the refresh half an initialLoadSize before the anchor: anchor 30 with size 20 gives 20,
 * anchor 4 gives 0, and no anchor gives null.
 */
fun <Value : Any> getAnchorPosition(state: PagingState<Int, Value>): Int? =
    state.anchorPosition?.let { maxOf(0, it - state.config.initialLoadSize / 2) }

/** The helpers above under the object name the paging sources call them by. */
object PagingUtils {
    fun adjustIndex(params: PagingSource.LoadParams<*>, index: Int): Int = params.adjustIndex(index)

    fun <Value : Any> getAnchorPosition(state: PagingState<Int, Value>): Int? = app.paging.getAnchorPosition(state)
}
