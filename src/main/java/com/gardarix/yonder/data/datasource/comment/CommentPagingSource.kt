/*
 * Pages comments for one object from a comment API into Paging 3, using a MorePageEntity with
 * prev, next, start and end as the page key. A null key goes to loadInitial, which can serve a
 * preloaded CommentListResult and publishes the comment count through a state flow. Other keys go
 * to loadMore. Both share getCommentApiResult, which moves a page counter that lives for the whole
 * instance, so the order of loads changes the page number sent. Any exception is logged and turned
 * into a generic LoadResult.Error.
 */
package com.gardarix.yonder.data.datasource.comment

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.comment.result.unwrapResult
import comment.Comment
import comment.CommentCount
import comment.CommentListResult
import com.gardarix.yonder.data.entity.comment.CommentListResultEntity
import com.gardarix.yonder.data.entity.comment.MorePageEntity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import logging.Logger
import mapping.AppConfigurationMapper.mapComment as toComment
import mapping.AppConfigurationMapper.mapCommentCount as toCommentCount

class CommentPagingSource(
    private val commentApiService: CommentApi,
    private val objectId: String,
    private val categoryId: String?,
    private val sortType: String?,
    private val initialResult: CommentListResult?,
) : PagingSource<MorePageEntity, Comment>() {
    /**
     * Starts null and is emitted only by loadInitial, and only when a count is known.
     */
    private val countFlow = MutableStateFlow<CommentCount?>(null)
    val countFlowReadOnly = countFlow.asStateFlow()
    /**
     * Shared by every load of this instance. With a value of 3, a non-Append load sends 3 and
     * leaves 4, while an Append load sends 3 and leaves 2.
     */
    private var pageNumber = 2

    override fun getRefreshKey(state: PagingState<MorePageEntity, Comment>): MorePageEntity? {
        // Uses the page nearest the anchor and prefers its nextKey over its prevKey. With no
        // anchor it returns null, so the refresh goes through loadInitial.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.nextKey ?: state.closestPageToPosition(anchorPosition)?.prevKey
        }
    }

    override suspend fun load(params: LoadParams<MorePageEntity>): LoadResult<MorePageEntity, Comment> {
        return try {
            if (params.key == null) {
                loadInitial(params)
            } else {
                loadMore(params)
            }
        } catch (exception: Exception) {
            Logger.e(exception)
            // Only the log keeps the original exception, because the returned error wraps a new
            // empty Exception.
            LoadResult.Error(Exception())
        }
    }

    private suspend fun getCommentApiResult(
        params: PagingSource.LoadParams<MorePageEntity>,
    ): CommentListResultEntity {
        // The page number sent is the current one; going back never drops below 2
        val requestPageNumber =
            if (params is PagingSource.LoadParams.Append) {
                pageNumber--.coerceAtLeast(2)
            } else {
                pageNumber++
            }

        // Append loads send "prev" and all other loads send "next", together with the key's prev
        // and next bounds.
        return commentApiService.getCommentList(
            objectId,
            categoryId,
            sortType,
            if (params is PagingSource.LoadParams.Append) "prev" else "next",
            params.key?.prev,
            params.key?.next,
            null,
            requestPageNumber,
                if (sortType == "best") {
                    // A sort of "best" asks for 15 comments per page, and any other sort asks for
                    // 20.
                    15
                } else {
                    20
                },
            "more",
            "gnovel",
            "en",
            "cbox7",
        ).unwrapResult()
    }

    private suspend fun loadInitial(
        params: PagingSource.LoadParams<MorePageEntity>,
    ): LoadResult<MorePageEntity, Comment> {
        // The API is called even when a preloaded result exists, because its count and morePage
        // are the fallback.
        val apiResult = getCommentApiResult(params)
        val initialResult = initialResult
        val initialCount = initialResult?.count ?: apiResult.count?.toCommentCount()

        if (initialCount != null) {
            countFlow.emit(initialCount)
        }

        val items =
            if (initialResult != null) {
                // The preloaded single comment goes to index 0 unless equals finds it already in
                // the list. If commentList is null, the result is empty even when that comment is
                // set.
                initialResult.commentList?.toMutableList()?.apply {
                    initialResult.comment?.let { initialComment ->
                        if (!contains(initialComment)) {
                            add(0, initialComment)
                        }
                    }
                }?.toList() ?: emptyList()
            } else {
                apiResult.toCommentList(sortType)
            }

        // The preloaded range is copied into the key type. It falls back to the API's morePage
        // only when no preloaded morePage exists.
        val morePage =
            initialResult?.morePage?.run {
                MorePageEntity(
                    prev = prev,
                    next = next,
                    start = start,
                    end = end,
                )
            } ?: apiResult.morePage
        // For example, start 10 and prev 5 give a prev key, while start 5 and prev 5 give none.
        // Sorts other than "new" never page beyond this load.
        val prevKey = morePage?.takeIf { it.start > it.prev && sortType == "new" }
        val nextKey = morePage?.takeIf { it.end < it.next && sortType == "new" }

        return LoadResult.Page(
            data = items,
            prevKey = prevKey,
            nextKey = nextKey,
        )
    }

    private suspend fun loadMore(
        params: PagingSource.LoadParams<MorePageEntity>,
    ): LoadResult<MorePageEntity, Comment> {
        val apiResult = getCommentApiResult(params)
        val morePage = apiResult.morePage
        // Follows the same rule as the initial load, but uses only the range from this response.
        val prevKey = morePage?.takeIf { it.start > it.prev && sortType == "new" }
        val nextKey = morePage?.takeIf { it.end < it.next && sortType == "new" }

        return LoadResult.Page(
            data = apiResult.toCommentList(sortType),
            prevKey = prevKey,
            nextKey = nextKey,
        )
    }

    companion object {
        /**
         * A sort of "best" reads bestCommentList and any other sort reads commentList. A null list
         * maps to an empty list.
         */
        private fun CommentListResultEntity.toCommentList(sortType: String?): List<Comment> {
            val commentDtoList =
                if (sortType == "best") {
                    bestCommentList
                } else {
                    commentList
                }
            return commentDtoList?.map { commentDto -> commentDto.toComment() } ?: emptyList()
        }
    }
}
