/*
 * Holds the comment editor's state: the entered text and its length, whether posting is enabled,
 * and which views and the keyboard show.
 */
package comment.ui

data class CommentEditorUiState(
    val userNickName: String,
    val commentContents: String,
    val commentContentsLength: Int,
    val postButtonEnabled: Boolean,
    val userNickNameTextViewVisibility: Boolean,
    val commentEditTextVisibility: Boolean,
    val commentCollapsedTextViewVisibility: Boolean,
    val softKeyboardVisibility: Boolean
)
