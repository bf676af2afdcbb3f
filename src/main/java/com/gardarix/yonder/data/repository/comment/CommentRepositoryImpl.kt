/*
 * Implements the comment repository on top of CommentApi. The one-shot operations build request
 * parameters, either as a form body from QueryBuilder or as positional arguments, then call the
 * API, unwrap the response into an entity and convert it with the matching injected mapper. Each
 * of those returns a cold flow, so the network call runs only when the flow is collected and runs
 * again on every collection. Paging works differently: one CommentPagingSource feeds both the
 * paged list and a read-only count flow. The companion object supplies the form media type and the
 * fixed client fields.
 */
package com.gardarix.yonder.data.repository.comment

import androidx.paging.Pager
import androidx.paging.PagingConfig
import com.gardarix.yonder.data.datasource.comment.CommentApi
import com.gardarix.yonder.data.datasource.comment.CommentPagingSource
import com.gardarix.yonder.data.entity.comment.CommentCountResultEntity
import com.gardarix.yonder.data.entity.comment.CommentDeleteResultEntity
import com.gardarix.yonder.data.entity.comment.CommentEmptyResultEntity
import com.gardarix.yonder.data.entity.comment.CommentListResultEntity
import com.gardarix.yonder.data.entity.comment.CommentVoteResultEntity
import com.gardarix.yonder.domain.comment.model.CommentFilter
import app.comment.result.unwrapResult
import comment.CommentCount
import comment.CommentDeleteResult
import comment.CommentEmptyResult
import comment.CommentListResult
import comment.CommentVoteResult
import comment.usecase.CommentPagingDataResult
import comment.usecase.CommentReplyUseCase.ReplyParams
import comment.usecase.CommentVoteUseCase.VoteParams
import comment.mapper.CommentCountResultMapper
import comment.mapper.CommentDeleteResultMapper
import comment.mapper.CommentEmptyResultMapper
import comment.mapper.CommentListResultMapper
import comment.mapper.CommentVoteResultMapper
import repository.CommentRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import logging.Logger
import okhttp3.MediaType.Companion.toMediaType
import url.QueryBuilder
import java.net.URLEncoder
import java.util.Locale

class CommentRepositoryImpl(
    private val dataSource: CommentApi,
    private val commentCountResultMapper: CommentCountResultMapper,
    private val commentListResultMapper: CommentListResultMapper,
    private val commentDeleteResultMapper: CommentDeleteResultMapper,
    private val commentVoteResultMapper: CommentVoteResultMapper,
    private val commentEmptyResultMapper: CommentEmptyResultMapper,
) : CommentRepository {
    override fun getCommentListPagingData(
        titleId: Long,
        episodeId: Long?,
        commentFilter: CommentFilter,
        initialResult: CommentListResult?,
    ): CommentPagingDataResult {
        // Ids are sent as strings and a null episodeId becomes a null categoryId.
        // CommentFilter.TOP maps to "best" and every other filter maps to "new".
        val pagingSource = CommentPagingSource(
            commentApiService = dataSource,
            objectId = titleId.toString(),
            categoryId = episodeId?.toString(),
            sortType = if (commentFilter == CommentFilter.TOP) "best" else "new",
            initialResult = initialResult,
        )

        // Loads pages of 20 items. The factory always hands back the pagingSource built above,
        // which is why the count flow returned below comes from the same source the Pager reads.
        val pagingDataFlow = Pager(
            config = PagingConfig(20),
            pagingSourceFactory = { pagingSource },
        ).flow

        return CommentPagingDataResult(
            pagingData = pagingDataFlow,
            commentCount = pagingSource.countFlowReadOnly,
        )
    }

    override fun reportComment(titleId: Long, commentNo: Long): Flow<CommentEmptyResult> = flow {
        // addParameter takes the value first and the key second, so "cbox7" is sent under "pool".
        // The lang value is the device locale's language, read when the flow is collected.
        val formDataParams = QueryBuilder(MEDIA_TYPE).apply {
            addParameter("cbox7", "pool")
            addParameter(Locale.getDefault().language, "lang")
            addParameter("gnovel", "ticket")
            addParameter(titleId.toString(), "objectId")
            addParameter(commentNo, "commentNo")
        }.build()

        // unwrapResult turns the raw API response into the typed entity before the mapper converts
        // it to the domain result.
        val result = dataSource.reportComment(
            formDataParams,
        ).unwrapResult<CommentEmptyResultEntity>()

        emit(commentEmptyResultMapper.map(result))
    }

    override fun getCommentCount(titleId: Long, episodeId: Long?): Flow<CommentCount> = flow {
        // Unlike the form-based calls, the language here is fixed to "en" rather than taken from
        // the device locale.
        val result = dataSource.getCommentCount(
            titleId.toString(),
            episodeId?.toString(),
            "en",
            "gnovel",
            "cbox7",
        ).unwrapResult<CommentCountResultEntity>()

        emit(commentCountResultMapper.map(result))
    }

    override fun postComment(params: ReplyParams): Flow<CommentListResult> = flow {
        val formDataParams = QueryBuilder(MEDIA_TYPE).apply {
            addParameter("cbox7", "pool")
            addParameter(Locale.getDefault().language, "lang")
            addParameter(CLIENT_TYPE, "clientType")
            addParameter("gnovel", "ticket")
            addParameter(params.titleId.toString(), "objectId")
            addParameter(COMMENT_TYPE, "commentType")
            addParameter(OBJECT_URL, "objectUrl")
            // Optional fields are added only when they are non-null, so a top-level comment
            // carries no parentCommentNo.
            params.episodeId?.let { addParameter(it.toString(), "categoryId") }
            params.parentCommentNo?.let { addParameter(it, "parentCommentNo") }
            params.page?.let { addParameter(it, "page") }
            params.pageSize?.let { addParameter(it, "pageSize") }

            // Nothing is posted when the contents cannot be encoded
            runCatching {
                URLEncoder.encode(params.contents, "UTF-8")
            }
                .getOrElse {
                    Logger.error(it)
                    return@flow
                }
                .let { encodedContents ->
                    addParameter(encodedContents, "contents")
                }
        }.build()

        // Only runs once the form body has been built, which requires the contents to have encoded
        // successfully.
        val result = dataSource.createComment(formDataParams).unwrapResult<CommentListResultEntity>()
        emit(commentListResultMapper.map(result))
    }

    override fun voteComment(params: VoteParams): Flow<CommentVoteResult> {
        // Unlike the other calls, the form body is built eagerly when voteComment is called, so
        // the locale is captured at call time. The API call itself still waits for collection.
        val formDataParams = QueryBuilder(MEDIA_TYPE).apply {
            addParameter("cbox7", "pool")
            addParameter(Locale.getDefault().language, "lang")
            addParameter(CLIENT_TYPE, "clientType")
            addParameter("gnovel", "ticket")
            addParameter(params.titleId.toString(), "objectId")
            addParameter(params.voteStatus, "voteStatus")
            addParameter(params.commentNo, "commentNo")
        }.build()

        return flow {
            val result = dataSource.voteComment(formDataParams).unwrapResult<CommentVoteResultEntity>()
            emit(commentVoteResultMapper.map(result))
        }
    }

    override fun deleteComment(
        titleId: Long,
        commentNo: Long,
        episodeId: Long?,
    ): Flow<CommentDeleteResult> = flow {
        // Uses positional arguments, including the fixed "comment" value, and passes a null
        // episodeId as a null string.
        val result = dataSource.deleteComment(
            titleId.toString(),
            commentNo,
            episodeId?.toString(),
            "comment",
            "gnovel",
            "en",
            "cbox7",
        )
            .unwrapResult<CommentDeleteResultEntity>()

        emit(commentDeleteResultMapper.map(result))
    }

    private companion object {
        /**
         * Content type used for every QueryBuilder form body in this class.
         */
        val MEDIA_TYPE = "application/x-www-form-urlencoded; charset=utf-8".toMediaType()
        const val CLIENT_TYPE = "app-android"
        const val COMMENT_TYPE = "txt"
        const val OBJECT_URL = "https://www.reader.example"
    }
}
