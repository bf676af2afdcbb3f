/*
 * Handles a choice from a comment's popup menu: it maps the chosen string to a CommentMoreAction,
 * hands it with the comment to the view holder, and then dismisses the dialog, even when the
 * string matches no action.
 */
package com.gardarix.yonder.feature.comment

import comment.Comment
import com.gardarix.yonder.feature.comment.model.CommentMoreAction
import com.gardarix.yonder.feature.common.dialog.PopupMenuDialog

internal class CommentMoreActionClickHandler(
    private val viewHolder: CommentViewHolder,
    private val comment: Comment,
) : (PopupMenuDialog<String>, String) -> Unit {
    override fun invoke(dialog: PopupMenuDialog<String>, actionString: String) {
        val action = CommentMoreAction.getValue(actionString)
        if (action != null) {
            viewHolder.onMoreActionClick(comment, action)
        }
        dialog.dismissSafely()
    }
}
