/*
 * Exercises the comment list's per-row actions for a signed-in reader. The test seeds two comments
 * on title 101 directly in the server state, one by a second signed-up author and one by the
 * reader. It opens CommentActivity with the extras the title page sends and finds each comment's
 * row through the paging adapter's snapshot, scrolling it into view. It then likes and dislikes
 * the other comment, reports it and deletes its own. Every step is checked both in the server's
 * records (the voters map, the reports list and the deleted flag) and on the row as redrawn from
 * the server's answer.
 */
package com.gardarix.yonder.titledetail

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.gardarix.yonder.AppTest
import com.gardarix.yonder.feature.comment.CommentActivity
import com.gardarix.yonder.feature.comment.CommentAdapter
import com.gardarix.yonder.feature.comment.CommentFragment
import com.gardarix.yonder.feature.comment.CommentIds
import com.gardarix.yonder.feature.comment.CommentViewHolder
import com.gardarix.yonder.feature.common.StringResources
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** What a signed-in reader does to the comments listed in [CommentActivity]: vote, report, delete. */
class CommentActionsTest : AppTest() {

    /** A like and then a dislike of another's comment, its report, and the deletion of one's own. */
    @Test
    fun voteReportAndDeleteOwnComment() {
        val me = login("voter@example.com")
        // The author is signed up directly in the server state, so their comment counts as someone
        // else's to the reader.
        val theirs = state.addComment(state.signUp("author@example.com", "password123", "author"), "101", 0, "Their comment")
        val mine = state.addComment(me, "101", 0, "My comment")

        // The intent the title page's comment link sends.
        val activity = launch(CommentActivity::class.java, Intent(app, CommentActivity::class.java)
            .putExtra("titleId", 101L).putExtra("toolbarTitle", "The Lantern Keeper").putExtra("focusEditor", false)).get()
        // The helpers look things up again on every call because rows and holders are rebuilt as
        // the list refreshes.
        fun list() = activity.supportFragmentManager.findFragmentById(CommentIds.fragment_container) as CommentFragment
        fun rows() = list().requireView().findViewById<RecyclerView>(CommentIds.recyclerview)
        // Gives the comment's index in the adapter's loaded items, or -1 while it has not loaded.
        // Placeholder nulls never match.
        fun at(comment: stub.server.Comment) = (rows().adapter as CommentAdapter).snapshot().indexOfFirst { it?.commentNo == comment.commentNo }
        /** The row showing [comment], scrolled into the short list. */
        fun row(comment: stub.server.Comment): RecyclerView.ViewHolder {
            // Scrolls the row into place on each poll and waits until its holder is bound and
            // shown.
            waitFor("the comment's row") { at(comment) >= 0 && rows().also { it.scrollToPosition(at(comment)) }.findViewHolderForAdapterPosition(at(comment))?.itemView?.isShown == true }
            return rows().findViewHolderForAdapterPosition(at(comment))!!
        }
        // Reads the other comment's shown counts as a (likes, dislikes) pair.
        fun counts() = (row(theirs) as CommentViewHolder).binding.let { it.likeCountView.text.toString() to it.dislikeCountView.text.toString() }
        assertTrue(texts(row(mine).itemView).toString(), "My comment" in texts(row(mine).itemView))
        assertReadable(activity.window.decorView)

        // Like, then dislike: the server keeps one vote per reader, the row shows the counts it answers.
        (row(theirs) as CommentViewHolder).binding.likeCountView.performClick()
        // voters is keyed by the reader's idNo: true for a like, false for a dislike.
        waitFor("the like counted") { theirs.voters[me.idNo] == true && counts() == ("1" to "0") }
        assertEquals(true, theirs.voters[me.idNo])
        assertEquals("1" to "0", counts())
        (row(theirs) as CommentViewHolder).binding.dislikeCountView.performClick()
        // The server keeps one vote per reader, so the dislike replaces the like and the counts go
        // from 1/0 to 0/1.
        waitFor("the dislike counted") { theirs.voters[me.idNo] == false && counts() == ("0" to "1") }
        assertEquals(false, theirs.voters[me.idNo])
        assertEquals("0" to "1", counts())

        // Report another's comment: its more menu, then the confirmation.
        assertEquals(View.GONE, (row(theirs) as CommentViewHolder).binding.logonUserButton.visibility)
        (row(theirs) as CommentViewHolder).binding.otherUserButton.performClick()
        // Searches every showing dialog for the "Report" item, since the menu opens in a dialog of
        // its own.
        fun menuItem() = ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }
            .firstNotNullOfOrNull { find(it, "Report") }
        waitFor("the report menu item") { menuItem() != null }
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { assertReadable(it.window!!.decorView) }
        tap(menuItem()!!)
        // The confirmation's button is labelled with the same report string.
        tapDialogButton(app.getString(StringResources.comment_pop_up_menu_report))
        waitFor("the report at the server") { state.reports.isNotEmpty() }
        // Exactly one report is stored, as a (commentNo, reporter idNo) pair.
        assertEquals(listOf(theirs.commentNo to me.idNo), state.reports)

        // Delete one's own comment: the row turns into a deleted one.
        (row(mine) as CommentViewHolder).binding.logonUserButton.performClick()
        tapDialogButton(app.getString(StringResources.comment_delete))
        // Once deleted, the row is bound by a holder type other than CommentViewHolder.
        waitFor("the deleted comment removed") { mine.deleted && row(mine) !is CommentViewHolder }
        assertTrue(mine.deleted && !theirs.deleted)
        // The deleted row shows only the "deleted" label, not the former text.
        assertEquals(listOf(app.getString(StringResources.comment_deleted)), texts(row(mine).itemView))
    }
}
