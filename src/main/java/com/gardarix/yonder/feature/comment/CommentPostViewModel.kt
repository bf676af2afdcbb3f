/*
 * Holds the comment editor's state for one target and an optional parent comment, both ids passed
 * in through the assisted factory. Touch listeners set the focus flag, the UI writes the typed
 * text into commentText, and the signed-in user comes from the auth-state flow. These flows are
 * combined into needToLogin and one CommentEditorUiState for the screen, and postComment sends the
 * current text.
 */
package com.gardarix.yonder.feature.comment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.model.AuthUser
import comment.usecase.CommentReplyUseCase
import com.gardarix.yonder.domain.model.filterIsSuccess
import com.gardarix.yonder.domain.model.getDataOrNull
import com.gardarix.yonder.domain.usecase.login.ObserveAuthStateUseCase
import comment.ui.CommentEditorUiState
import logging.Logger
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class CommentPostViewModel @AssistedInject constructor(
    private val commentRepository: CommentReplyUseCase,
    observeAuthStateUseCase: ObserveAuthStateUseCase,
    @Assisted private val targetId: Long,
    @Assisted private val parentCommentId: Long?,
) : ViewModel() {

    private val editorFocused = MutableStateFlow(false)
    val editorFocusedState = editorFocused.asStateFlow()

    /**
     * Only successful auth results pass, so needToLogin and editorUiState emit nothing until the
     * first success, because combine waits for every source.
     */
    private val authState = observeAuthStateUseCase.createFlow(Unit).filterIsSuccess()
    private val userFlow = authState.map { it.getDataOrNull() }
    private val isRegisteredFlow = userFlow.map { it is AuthUser.RegisteredUser }
    /**
     * A user that is missing or not registered gets an empty nickname instead of null.
     */
    private val nicknameFlow = userFlow.map { (it as? AuthUser.RegisteredUser)?.nickname ?: "" }
    /**
     * postComment reads this value at call time, so it posts whatever was typed last.
     */
    val commentText = MutableStateFlow("")

    // A focused editor requires a registered user
    val needToLogin = combine(editorFocused, isRegisteredFlow) { editorFocused, isRegistered ->
        editorFocused && !isRegistered
    }

    /**
     * Example: text "hi", unfocused, registered user. textLabel is true, so the collapsed text
     * view shows instead of the edit text, the post button is enabled, and the nickname and
     * keyboard stay hidden.
     */
    val editorUiState = combine(
        editorFocused,
        nicknameFlow,
        commentText,
        isRegisteredFlow,
    ) { editorFocused, nickname, commentText, isRegistered ->
        // Typed text is shown in place of the placeholder while the editor is unfocused
        val textLabel = commentText.isEmpty().not() && !editorFocused
        CommentEditorUiState(
            userNickName = nickname,
            commentContents = commentText,
            commentContentsLength = commentText.length,
            postButtonEnabled = commentText.isNotEmpty() && isRegistered,
            userNickNameTextViewVisibility = editorFocused && isRegistered,
            commentEditTextVisibility = textLabel.not(),
            commentCollapsedTextViewVisibility = textLabel,
            softKeyboardVisibility = editorFocused && isRegistered,
        ).apply { Logger.d("combine = ${this.toString()}") }
    }

    /**
     * Posts the typed text under the title (and episode when given), as a reply when
     * parentCommentId is set. The returned flow sends the request when collected.
     */
    fun postComment(episodeId: Long?) = commentRepository(
        CommentReplyUseCase.ReplyParams(
            titleId = targetId,
            episodeId = episodeId,
            parentCommentNo = parentCommentId,
            contents = commentText.value,
        ),
    )

    /**
     * StateFlow ignores a value equal to the current one, so repeated touches on the same area
     * cause no new emissions.
     */
    fun setEditorFocus(isFocus: Boolean) {
        viewModelScope.launch {
            editorFocused.value = isFocus
        }
    }


    /**
     * Dagger generates this factory; callers supply the title id and the optional parent comment
     * id.
     */
    @AssistedFactory
    fun interface CommentPostViewModelFactory {
        fun create(
            targetId: Long,
            parentCommentId: Long?,
        ): CommentPostViewModel
    }
}
