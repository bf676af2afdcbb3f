/*
 * Wires the editor's views to an activity-scoped CommentPostViewModel and renders its editor ui
 * state. Focus and every text edit flow into the post view model. Its editorUiState drives the
 * nickname, collapsed text, length counter, register button and hint, and its needToLogin flow
 * opens the login screen. A successful post empties the editor and calls refreshCommentList on the
 * activity-scoped CommentViewModel. Both view models live as long as the activity, so every
 * fragment in it shares them.
 */
package com.gardarix.yonder.feature.comment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.binding2.CommentEditorFragmentBinding
import com.gardarix.yonder.eventlog.core.logView
import com.gardarix.yonder.feature.common.StringResources
import com.gardarix.yonder.navigation.StarterProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The comment editor at the bottom of [CommentActivity]. A guest who focuses it is sent to login;
 * a posted comment clears the editor and reloads the list of the shared [CommentViewModel].
 */
@AndroidEntryPoint
class CommentEditorFragment : HiltCommentEditorFragment() {

    @Inject
    lateinit var commentViewModelFactory: CommentViewModel.CommentViewModelFactory

    @Inject
    internal lateinit var commentPostViewModelFactory: CommentPostViewModel.CommentPostViewModelFactory

    @Inject
    lateinit var navigator: StarterProvider

    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    lateinit var binding: CommentEditorFragmentBinding

    /**
     * getLong yields 0 when titleId is absent; lazy, so the arguments are read only on first use,
     * after the fragment is attached.
     */
    private val titleId by lazy { requireArguments().getLong("titleId") }
    /**
     * Null when the key is absent, which keeps "no episode" apart from an id of 0.
     */
    private val episodeId by lazy { requireArguments().takeIf { it.containsKey("episodeId") }?.getLong("episodeId") }

    /**
     * Activity-scoped, so whichever fragment first reads it fixes its titleId; the third factory
     * argument is null here, and the episode id is passed with each post instead.
     */
    internal val viewModel: CommentPostViewModel by activityViewModels {
        CommentPostViewModelFactory(commentPostViewModelFactory, titleId, null)
    }

    /**
     * Built with the episode id, unlike the post view model; being activity-scoped, its arguments
     * come from whichever fragment creates it first.
     */
    private val commentViewModel: CommentViewModel by activityViewModels {
        CommentViewModelFactory(commentViewModelFactory, titleId, episodeId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CommentEditorFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Forwards focus to the view model; register button visibility and hint then follow from
        // the editor state collected below, not from focus directly.
        binding.commentEditor.setOnFocusChangeListener { _, hasFocus -> viewModel.setEditorFocus(hasFocus) }
        // Copies every edit into commentText, which registerComment reads; a null Editable becomes
        // an empty string.
        binding.commentEditor.doAfterTextChanged { viewModel.commentText.value = it?.toString().orEmpty() }
        // The post runs in the view lifecycle scope, so destroying the view cancels it before the
        // editor is touched.
        binding.commentRegister.setOnClickListener { registerView ->
            viewLifecycleOwner.lifecycleScope.launch { registerComment() }
            // The event is logged on every tap, whether or not the text is blank or the post
            // succeeds.
            registerView.logView { event { name = onCommentRegisterLog() } }
        }
        // Focus is requested after the focus listener is set, so the initial focus also reaches
        // the view model; a missing focusEditor key counts as false.
        if (requireArguments().getBoolean("focusEditor")) {
            binding.commentEditor.requestFocus()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors stop below STARTED and restart on return, so the binding is never
            // updated while the view is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.editorUiState.collectLatest { state ->
                        binding.commentId.text = state.userNickName
                        binding.commentId.visibility = if (state.userNickNameTextViewVisibility) View.VISIBLE else View.GONE
                        binding.commentCollapsedText.text = state.commentContents
                        binding.commentCollapsedText.visibility = if (state.commentCollapsedTextViewVisibility) View.VISIBLE else View.GONE
                        // Fills the counter format with the state's length and MAX_LENGTH, for
                        // example 12 typed characters against 500.
                        binding.commentTextCount.text = getString(StringResources.comment_editor_length_format, state.commentContentsLength, MAX_LENGTH)
                        binding.commentRegister.isEnabled = state.postButtonEnabled
                        binding.commentRegister.visibility = if (state.softKeyboardVisibility) View.VISIBLE else View.GONE
                        binding.commentEditor.hint = getString(
                            if (state.softKeyboardVisibility) StringResources.comment_editor_hint_focus else StringResources.comment_editor_hint_no_focus,
                        )
                    }
                }
                launch {
                    // Focus is cleared before login opens, which also reports hasFocus false to
                    // the view model through the listener above.
                    viewModel.needToLogin.collect { needToLogin ->
                        if (needToLogin) {
                            binding.commentEditor.clearFocus()
                            navigator.openLogin(null)
                        }
                    }
                }
            }
        }
    }

    /** Posts the typed text; on success the editor is emptied and the comment list reloaded. */
    suspend fun registerComment() {
        // Blank or whitespace-only text returns before any request is made.
        if (viewModel.commentText.value.isBlank()) return
        // Only the first emission of the post flow is awaited; on failure nothing happens and the
        // typed text stays.
        runCatching { viewModel.postComment(episodeId).first() }
            .onSuccess {
                // Emptying the text also resets commentText through the text watcher, and clearing
                // focus reports false to the view model.
                binding.commentEditor.setText("")
                binding.commentEditor.clearFocus()
                commentViewModel.refreshCommentList()
            }
    }

    /** Name of the click event sent when a comment is posted. */
    fun onCommentRegisterLog(): String = "comment_register"

    private companion object {
        /** Matches android:maxLength of the editor in comment_editor_fragment. */
        const val MAX_LENGTH = 500
    }
}
