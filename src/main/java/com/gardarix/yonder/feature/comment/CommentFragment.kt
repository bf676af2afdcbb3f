/*
 * Shows a paged list of comments for one title and optionally one episode, and lets the user vote,
 * delete and report comments. A view model shared at activity scope supplies the UI state and the
 * paging data, which the fragment collects into the data-binding layout and the adapter. Adapter
 * callbacks start coroutines on the view lifecycle that call the view model, take the first
 * result, then patch the clicked row in the adapter's snapshot in place and rebind only that
 * position. Every failed result goes through one companion error handler.
 */
package com.gardarix.yonder.feature.comment

import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.DividerItemDecoration
import com.gardarix.yonder.domain.comment.model.CommentFilter
import com.gardarix.yonder.domain.exception.auth.SignUpRequiredException
import com.gardarix.yonder.domain.model.DataResult
import comment.Comment
import com.gardarix.yonder.domain.model.comment.CommentApiException
import com.gardarix.yonder.domain.model.comment.CommentVoteStatus
import com.gardarix.yonder.domain.model.getDataOrThrow
import com.gardarix.yonder.domain.model.getErrorOrNull
import com.gardarix.yonder.domain.model.hasData
import com.gardarix.yonder.feature.comment.databinding.CommentFragmentBinding
import com.gardarix.yonder.feature.comment.model.CommentMoreAction
import com.gardarix.yonder.feature.common.ColorRes
import com.gardarix.yonder.feature.common.StringResources
import com.gardarix.yonder.feature.common.analytics.logScreenViewWhenResumed
import com.gardarix.yonder.feature.common.dialog.DialogState
import com.gardarix.yonder.feature.common.extension.onThrottleClicked
import com.gardarix.yonder.feature.common.utils.autoCleared
import com.gardarix.yonder.feature.common.utils.showCenterToast
import com.gardarix.yonder.feature.common.utils.showChooserDialog
import com.gardarix.yonder.feature.common.utils.showConfirmDialog
import com.gardarix.yonder.feature.common.utils.showNoInternetDialog
import com.gardarix.yonder.feature.common.utils.suspendShowChooserDialog
import com.gardarix.yonder.feature.common.view.ViewState
import com.gardarix.yonder.navigation.StarterProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import logging.Logger

class CommentFragment : HiltCommentFragment() {

    companion object {
        /**
         * Runs inside with(fragment) so getString, context, showCenterToast and navigator resolve
         * on the given fragment. Known comment errors get a dialog or a toast, and a sign-up
         * requirement opens the same default start screen as the sign-up and login buttons. Any
         * other error shows the no-internet dialog.
         */
        private fun handleError(fragment: CommentFragment, e: Throwable) = with(fragment) {
            Logger.d(e.toString())
            if (e is CommentApiException.CommentReportAlreadyException) {
                context?.showConfirmDialog(getString(StringResources.comment_report_already_message))
            } else if (e is CommentApiException.CommentUndefinedException) {
                showCenterToast(e.errorMessage)
            } else if (e is SignUpRequiredException) {
                navigator.startDefault()
            } else {
                (context as dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper?)?.showNoInternetDialog()
            }
        }
    }

    @Inject
    lateinit var commentViewModelFactory: CommentViewModel.CommentViewModelFactory

    @Inject
    lateinit var navigator: StarterProvider

    /**
     * Lazy, so arguments are only read on first use, after the fragment has been created with
     * them.
     */
    private val titleId by lazy { arguments.requireCommentTitleId() }
    /**
     * Null when the key is absent, because Bundle.getLong would otherwise return 0 for a missing
     * key.
     */
    private val episodeId by lazy {
        arguments?.takeIf { it.containsKey("episodeId") }?.getLong("episodeId")
    }

    /**
     * Cleared with the view, so it must not be touched after onDestroyView; every collector below
     * runs on viewLifecycleOwner.lifecycleScope for that reason.
     */
    private var binding: CommentFragmentBinding by autoCleared()

    /**
     * Scoped to the activity, so the factory only runs the first time the activity creates this
     * view model; other fragments of the same activity get the same instance and ids.
     */
    internal val viewModel: CommentViewModel by activityViewModels {
        CommentViewModelFactory(
            provider = commentViewModelFactory,
            postId = titleId,
            commentId = episodeId,
        )
    }

    /**
     * Built in onViewCreated; every callback that reads it can only fire after that.
     */
    private lateinit var adapter: CommentAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        return CommentFragmentBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = CommentAdapter(
            onVoteClick = ::onVoteClick,
            onDeleteClick = ::onDeleteClick,
            onMoreActionClick = ::onMoreActionClick
        )

        binding.commentList.apply {
            adapter = this@CommentFragment.adapter
            // With no item animator, the notifyItemChanged calls in the click handlers rebind a
            // row without a change animation.
            itemAnimator = null
            addItemDecoration(
                DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
                    ContextCompat.getDrawable(requireContext(), CommentDrawables.comment_list_divider)
                        ?.let { setDrawable(it) }
                }
            )
        }

        binding.btnSignUp.setOnClickListener {
            navigator.startDefault()
        }

        binding.btnLogin.setOnClickListener {
            navigator.startDefault()
        }

        binding.topFilter.setOnClickListener(DispatchingClickListener(this, 0))
        binding.newestFilter.setOnClickListener { viewModel.updateFilter(CommentFilter.NEWEST, null) }

        binding.commentNetworkErrorView.coverButton1.onThrottleClicked {
            viewModel.refreshCommentList(null)
        }
        binding.commentApiErrorView.coverButton1.onThrottleClicked {
            viewModel.refreshCommentList(null)
        }

        // collectLatest drops a pending binding update when a newer state arrives; only the latest
        // state reaches the layout.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiStateFlow.collectLatest { uiState ->
                binding.uiState = uiState
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // A new PagingData cancels the submitData call for the previous one, so only one
            // generation feeds the adapter at a time.
            viewModel.pagingData.collectLatest { pagingData ->
                adapter.submitData(pagingData)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Reacts only when the refresh state changes and only once it has stopped loading, so
            // each completed or failed refresh picks a layout state exactly once.
            adapter.loadStateFlow
                .distinctUntilChangedBy { it.refresh }
                .filterNot { it.refresh is LoadState.Loading }
                .collect { loadStates ->
                    val layoutState = if (adapter.itemCount == 0 && loadStates.append.endOfPaginationReached) {
                        ViewState.ShownState.instance
                    } else {
                        // A refresh error of type CommentApiException maps to LoadingState and any
                        // other error to CollapsedState; a successful refresh with rows maps to
                        // HiddenState.
                        when (loadStates.refresh) {
                            is LoadState.Error -> (loadStates.refresh as LoadState.Error).error.let { error ->
                                if (error is CommentApiException) {
                                    ViewState.LoadingState.instance
                                } else {
                                    ViewState.CollapsedState.instance
                                }
                            }

                            else -> ViewState.HiddenState.instance
                        }
                    }
                    viewModel.updateLayoutState(layoutState)
                    // Each completed refresh, such as after a filter change or a retry from an
                    // error view, brings the list back to its top.
                    binding.commentList.scrollToPosition(0)
                }
        }

        logScreenViewWhenResumed("comment")
    }

    private fun onVoteClick(voteStatus: CommentVoteStatus, comment: Comment, position: Int) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Only the first emission of the vote flow is used; the collection stops after it.
            val result = viewModel.commentVote(voteStatus, comment).first()
            if (result is DataResult.Success) {
                result.getDataOrThrow().status?.let { status ->
                    runCatching { CommentVoteStatus.valueOf(status) }.getOrNull()?.let {
                        when (it) {
                            CommentVoteStatus.SYMPATHY -> showCenterToast(StringResources.comment_list_sympathy)
                            CommentVoteStatus.ANTIPATHY -> showCenterToast(StringResources.comment_list_antipathy)
                            CommentVoteStatus.SYMPATHY_CANCEL -> showCenterToast(StringResources.comment_list_sympathy_cancel)
                            CommentVoteStatus.ANTIPATHY_CANCEL -> showCenterToast(StringResources.comment_list_antipathy_cancel)
                            else -> {}
                        }
                    }

                    result.getDataOrThrow().comment?.let { comment ->
                        val item = adapter.snapshot()[position]
                        item?.apply {
                            sympathyCount = comment.sympathyCount
                            antipathyCount = comment.antipathyCount
                            sympathy = comment.sympathy
                            antipathy = comment.antipathy
                            // Counts and flags are written into the existing item object, and then
                            // only that row is rebound, with no reload of the page.
                            adapter.notifyItemChanged(position)
                        }
                    }
                }
            } else {
                result.getErrorOrNull()?.let { handleError(this@CommentFragment, it) }
            }
        }
    }

    private fun onDeleteClick(commentNo: Long, position: Int) {
        (context as? ContextWrapper)?.showChooserDialog(
            title = getString(StringResources.comment_dialog_delete_message),
            endButtonText = getString(StringResources.comment_delete),
            endButtonColor = ColorRes.T_06,
            onClickEndButton = {
                viewLifecycleOwner.lifecycleScope.launch {
                    // Runs only after the user confirms with the delete button in the chooser
                    // dialog.
                    val result = viewModel.deleteComment(commentNo).first()
                    if (result is DataResult.Success) {
                        // Marks the row deleted in place instead of removing it, so positions of
                        // the other rows stay unchanged.
                        adapter.snapshot()[position]?.apply { deleted = true }
                        adapter.notifyItemChanged(position)
                    } else {
                        result.getErrorOrNull()?.let { handleError(this@CommentFragment, it) }
                    }
                }
            }
        )
    }

    private fun onMoreActionClick(comment: Comment, action: CommentMoreAction) {
        when (action) {
            CommentMoreAction.REPORT -> {
                viewLifecycleOwner.lifecycleScope.launch {
                    // Suspends until the dialog closes; a null context or a non-positive choice
                    // sends no report.
                    context?.suspendShowChooserDialog(
                        title = getString(StringResources.comment_report_confirm_message),
                        endButtonText = getString(StringResources.comment_pop_up_menu_report),
                        endButtonColor = ColorRes.T_06,
                    )?.let { result ->
                        if (result is DialogState.Positive<*>) {
                            // Every emission of the report flow is handled, so each result
                            // carrying data shows the completion toast and each error goes to
                            // handleError.
                            viewModel.reportComment(comment.commentNo).collectLatest { reportResult ->
                                if (reportResult.hasData()) {
                                    showCenterToast(StringResources.comment_report_complete_message)
                                } else {
                                    reportResult.getErrorOrNull()?.let { handleError(this@CommentFragment, it) }
                                }
                            }
                        }
                    }
                }
            }

            else -> {}
        }
    }
}
