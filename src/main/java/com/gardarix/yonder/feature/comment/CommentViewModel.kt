/*
 * Holds the comment screen state for one title and optional episode, loading a paged comment list
 * and a total count through use cases and exposing both as flows. Each refresh reads the currently
 * selected filter, replaces the paging data and stamps every comment with an elapsed-time label
 * derived from its registration time. Vote, delete and report calls return cold flows for the
 * caller to collect. The delete flow also writes the new count into the shared UI state. A
 * collector started in init watches that state so it can switch once from TOP to NEWEST when the
 * layout becomes shown.
 */
package com.gardarix.yonder.feature.comment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import com.gardarix.yonder.domain.comment.model.CommentFilter
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.model.comment.CommentVoteStatus
import com.gardarix.yonder.domain.model.comment.TimeAgo
import com.gardarix.yonder.domain.model.getDataOrThrow
import com.gardarix.yonder.domain.model.hasData
import com.gardarix.yonder.feature.common.view.ViewState
import comment.DateFormatHolder.ISO_DATE_FORMAT as COMMENT_DATE_FORMAT
import comment.Comment
import comment.CommentDeleteResult
import comment.CommentEmptyResult
import comment.CommentVoteResult
import comment.CommentListResult
import comment.ui.CommentUiState
import comment.usecase.CommentCountUseCase
import comment.usecase.CommentDependencies
import comment.usecase.CommentDetailUseCase
import comment.usecase.CommentPagingDataResult
import comment.usecase.CommentPostUseCase
import comment.usecase.CommentRepliesUseCase
import comment.usecase.CommentVoteUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CommentViewModel @AssistedInject constructor(
  private val commentListUseCase: CommentPostUseCase,
  private val commentInfoUseCase: CommentCountUseCase,
  private val deleteCommentUseCase: CommentRepliesUseCase,
  private val postCommentUseCase: CommentDetailUseCase,
  private val commentLikeUseCase: CommentVoteUseCase,
  private val timeAgoFormatter: CommentDependencies,
  @Assisted("titleNo") private val titleNo: Long,
  @Assisted("episodeNo") private val episodeNo: Long?
) : ViewModel() {

  /**
   * Starts with a count of 0, the TOP filter and a hidden layout, so the first refresh in init
   * requests TOP.
   */
  private val _uiState = MutableStateFlow(CommentUiState(0, CommentFilter.TOP, ViewState.HiddenState.instance))
  val uiStateFlow = _uiState.asStateFlow()

  private val _pagingDataState = MutableStateFlow<PagingData<Comment>>(PagingData.empty())
  /**
   * cachedIn shares the latest paging data across collectors within viewModelScope, so
   * re-collecting does not reload it.
   */
  val pagingData: Flow<PagingData<Comment>> = _pagingDataState.cachedIn(viewModelScope)

  // Only the first switch from TOP to NEWEST happens automatically.
  private var isInitialLoad = true

  /**
   * Wraps the delete use case flow so the count update runs only when the caller collects, once
   * per emitted result.
   */
  class DeleteCommentFlow(
    private val upstream: Flow<DataResult<CommentDeleteResult>>,
    private val viewModel: CommentViewModel
  ) : Flow<DataResult<CommentDeleteResult>> {
    override suspend fun collect(collector: FlowCollector<DataResult<CommentDeleteResult>>) {
      upstream.collect(DeleteCommentCollector(collector, viewModel))
    }
  }

  // Updates the comment count (and shows the empty layout when none are left) before passing the result on.
  class DeleteCommentCollector(
    private val collector: FlowCollector<DataResult<CommentDeleteResult>>,
    private val viewModel: CommentViewModel
  ) : FlowCollector<DataResult<CommentDeleteResult>> {
    override suspend fun emit(value: DataResult<CommentDeleteResult>) {
      // Results without data pass through unchanged and leave the state untouched.
      if (value.hasData()) {
        viewModel._uiState.update { currentState ->
          val result = value.getDataOrThrow().count
          // A remaining count of 0 forces the shown layout, which the init collector may react to;
          // a null count keeps the layout but clears totalCommentCount.
          val newViewState = if (result?.count == 0) ViewState.ShownState.instance else currentState.layoutState
          currentState.copy(totalCommentCount = result?.count, layoutState = newViewState)
        }
      }
      // The state is updated before the result reaches the caller, so the new count is already
      // visible when the caller reacts.
      collector.emit(value)
    }
  }

  @AssistedFactory
  interface CommentViewModelFactory {
    fun create(
      @Assisted("titleNo") titleNo: Long,
      @Assisted("episodeNo") episodeNo: Long?
    ): CommentViewModel
  }

  init {
    refreshCommentList()

    viewModelScope.launch {
      // When the state has the TOP filter and a shown layout for the first time, the filter moves
      // to NEWEST and the list reloads; isInitialLoad then stays false, so later TOP-and-shown
      // states do nothing.
      _uiState.collectLatest { state ->
        if (state.selectedFilter == CommentFilter.TOP && state.layoutState is ViewState.ShownState) {
          if (isInitialLoad) {
            val newFilterValue = CommentFilter.NEWEST
            if (_uiState.value.selectedFilter != newFilterValue) {
              _uiState.update { currentState ->
                currentState.copy(selectedFilter = newFilterValue)
              }
              refreshCommentList()
            }
            isInitialLoad = false
          }
        }
      }
    }

    viewModelScope.launch {
      // Takes only the first count emission; the result is applied only when it carries data.
      val commentCountResult = commentInfoUseCase.createFlow(
        CommentCountUseCase.CommentCountParams(
          titleId = titleNo,
          episodeId = episodeNo
        )
      ).first()

      commentCountResult?.takeIf { it.hasData() }?.let { result ->
        _uiState.update { currentState ->
          val commentInfoData = result.getDataOrThrow()
          currentState.copy(
            totalCommentCount = commentInfoData.count
          )
        }
      }
    }
  }

  fun refreshCommentList(commentPostResult: CommentListResult? = null) {
    viewModelScope.launch {
      // Suspends until the use case returns, passing the filter held at that moment and any
      // posted-comment result.
      val commentPagingResult: DataResult<CommentPagingDataResult> = commentListUseCase(
        CommentPostUseCase.PostParams(
          titleId = titleNo,
          episodeId = episodeNo,
          commentFilter = _uiState.value.selectedFilter,
          commentPostResult = commentPostResult
        )
      )
      if (!commentPagingResult.hasData()) return@launch

      viewModelScope.launch {
        // Keeps collecting count updates for as long as viewModelScope is active, skipping null
        // values.
        commentPagingResult.getDataOrThrow().commentCount.collect { result ->
          if (result != null) {
            _uiState.update { currentState ->
              currentState.copy(totalCommentCount = result.count)
            }
          }
        }
      }

      viewModelScope.launch {
        // Only the first paging emission is mapped and published; later emissions of that flow are
        // not collected.
        val pagingResult = commentPagingResult.getDataOrThrow().pagingData.first()
        pagingResult?.let {
          _pagingDataState.value = it.map { comment: Comment ->
            val dateTime = comment.regTime

            val timeDifferenceMillis: Long = try {
              val currentTime = timeAgoFormatter.serverTimeRepository.id
              // A date that parses to null counts as 0 ms, so the difference equals the current
              // value itself.
              val dateTimeInMillis = COMMENT_DATE_FORMAT.parse(dateTime)?.time ?: 0L
              currentTime - dateTimeInMillis
            } catch (e: Exception) {
              timeAgoFormatter.logger.logError(e)
              comment.timeFormat = null
              return@map comment
            }

            // Elapsed time in seconds.
            val timeStamp = timeDifferenceMillis / TimeUnit.SECONDS.toMillis(1).toInt()

            comment.timeFormat = when {
              // Any difference under 60 seconds, including a negative one, is labelled JUST_NOW
              // with the raw seconds.
              timeStamp < ONE_MINUTE -> {
                Pair(TimeAgo.JUST_NOW, timeStamp.toLong())
              }
              // Covers 60 to 3599 s, for example 150 s gives MIN 2.
              timeStamp / ONE_MINUTE < ONE_HOUR -> {
                Pair(TimeAgo.MIN, timeStamp / ONE_MINUTE)
              }
              // Covers 3600 to 86399 s, for example 5400 s gives HOUR 1.
              timeStamp / SECONDS_IN_HOUR < HOURS_IN_DAY -> {
                Pair(TimeAgo.HOUR, timeStamp / SECONDS_IN_HOUR)
              }
              // Exactly 86400 s is still reported as 24 hours; anything larger is MORE_THAN_DAY
              // with no number.
              timeStamp == SECONDS_IN_DAY -> {
                val hoursPassed = 24L
                Pair(TimeAgo.HOUR, hoursPassed)
              }
              else -> {
                Pair(TimeAgo.MORE_THAN_DAY, null)
              }
            }
            comment
          }
        }
      }
    }
  }

  fun updateLayoutState(layoutState: ViewState) {
    _uiState.update { currentState -> currentState.copy(layoutState = layoutState) }
  }

  fun commentVote(voteStatus: CommentVoteStatus, comment: Comment): Flow<DataResult<CommentVoteResult>> =
    commentLikeUseCase.createFlow(
      CommentVoteUseCase.VoteParams(titleId = titleNo, voteStatus = voteStatus.name, commentNo = comment.commentNo)
    )

  /**
   * Nothing runs until the returned flow is collected.
   */
  fun deleteComment(commentNo: Long): Flow<DataResult<CommentDeleteResult>> = DeleteCommentFlow(
    deleteCommentUseCase.createFlow(CommentRepliesUseCase.Params(titleId = titleNo, commentNo = commentNo, episodeId = episodeNo)),
    this,
  )

  fun reportComment(commentNo: Long): Flow<DataResult<CommentEmptyResult>> =
    postCommentUseCase.createFlow(CommentDetailUseCase.Params(titleId = titleNo, commentNo = commentNo))

  fun updateFilter(
    filter: CommentFilter,
    commentResult: CommentListResult?
  ) {
    // The filter is set before the refresh so the reload requests the new filter.
    _uiState.update { currentState ->
      currentState.copy(selectedFilter = filter)
    }
    refreshCommentList(commentResult)
  }

  companion object {
    /**
     * ONE_MINUTE is seconds per minute and ONE_HOUR is minutes per hour, so both are 60.
     */
    private const val ONE_MINUTE = 60L
    private const val ONE_HOUR = 60L
    private const val SECONDS_IN_HOUR = 3600L
    private const val HOURS_IN_DAY = 24L
    private const val SECONDS_IN_DAY = 86400L
  }
}
