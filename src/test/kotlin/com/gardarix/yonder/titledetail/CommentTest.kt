package com.gardarix.yonder.titledetail

import android.content.Intent
import android.graphics.Bitmap
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gardarix.yonder.AppTest
import com.gardarix.yonder.feature.comment.CommentActivity
import com.gardarix.yonder.feature.comment.CommentEditorFragment
import com.gardarix.yonder.feature.comment.CommentFragment
import com.gardarix.yonder.feature.comment.CommentIds
import com.gardarix.yonder.feature.comment.CommentViewHolder
import com.gardarix.yonder.feature.titledetail.TitleDetailActivity
import com.gardarix.yonder.feature.titledetail.TitleDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.TimeUnit
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The comment screen opened from the title page, on the server stand-in's comments. */
class CommentTest : AppTest() {

    /** The title page's comment link opens the title's comments; a posted comment is listed first. */
    @Test
    fun commentsListAndPost() {
        val me = login("comments@example.com")
        state.addComment(state.signUp("other@example.com", "password123", "neighbour"), "101", 0, "An older comment")

        val title = launch(TitleDetailActivity::class.java, deepLink("yonder://title/details/101")).get()
        fun page() = title.supportFragmentManager.fragments.first().childFragmentManager.fragments.filterIsInstance<TitleDetailFragment>().firstOrNull()
        // The comment link shows "0" before the title has loaded, and a tap then does nothing: wait for the title's count.
        waitFor("the title's comment count") { page()?.binding?.titleInfoBinding?.authorText?.text?.toString() == "1" }
        page()!!.binding.titleInfoBinding.authorText.performClick()
        var started: Intent? = null
        // The comment screen's intent (the title page may start another activity before it).
        waitFor("the comment screen's start") {
            started = started ?: shadowOf(title).nextStartedActivity?.takeIf { it.component?.className == CommentActivity::class.java.name }
            started != null
        }
        assertNotNull("the title page's comment link started no comment screen", started)
        val activity = launch(CommentActivity::class.java, started).get()

        fun list() = activity.supportFragmentManager.findFragmentById(CommentIds.fragment_container) as CommentFragment
        fun rows() = list().requireView().findViewById<RecyclerView>(CommentIds.recyclerview)
        waitFor("the title's comments") { "An older comment" in texts(list().requireView()) }
        assertTrue(texts(list().requireView()).toString(), "An older comment" in texts(list().requireView()))
        // The list with the editor under it.
        assertReadable(activity.window.decorView)

        val editor = activity.supportFragmentManager.findFragmentById(CommentIds.container_comment_editor) as CommentEditorFragment
        editor.binding.commentEditor.requestFocus()
        editor.binding.commentEditor.setText("A new comment")
        waitFor("the enabled comment register button") { editor.binding.commentRegister.isShown && editor.binding.commentRegister.isEnabled }
        editor.binding.commentRegister.performClick()
        waitFor("the posted comment listed") { rows().adapter?.itemCount == 2 && "Comments (2)" in texts(list().requireView()) }
        assertEquals(me.idNo, state.comments.single { it.contents == "A new comment" }.authorIdNo)
        // The list is reloaded newest first, with the count above it.
        assertEquals(2, rows().adapter!!.itemCount)
        assertTrue(texts(list().requireView()).toString(), "Comments (2)" in texts(list().requireView()))
        assertTrue("A new comment" in texts(rows().findViewHolderForAdapterPosition(0)!!.itemView))
    }

    /** A like turns its count's mark to the voted one, as drawn; Newest, then Top, reload the list with their sorting. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun voteMarksAndFilters() {
        login("filters@example.com")
        val other = state.signUp("writer@example.com", "password123", "writer")
        state.addComment(other, "102", 0, "The first comment")
        state.addComment(other, "102", 0, "The second comment")
        val activity = launch(CommentActivity::class.java, Intent(app, CommentActivity::class.java)
            .putExtra("titleId", 102L).putExtra("toolbarTitle", "Salt and Silver").putExtra("focusEditor", false)).get()
        fun list() = activity.supportFragmentManager.findFragmentById(CommentIds.fragment_container) as CommentFragment
        fun rows() = list().requireView().findViewById<RecyclerView>(CommentIds.recyclerview)
        fun row(i: Int) = rows().also { it.scrollToPosition(i) }.findViewHolderForAdapterPosition(i) as CommentViewHolder?
        fun first() = texts(row(0)!!.itemView)

        // The like and dislike counts' marks (drawn before each count) differ; a like turns the like's to the voted one.
        fun mark(v: TextView) = Bitmap.createBitmap(shot(v), 0, 0, v.totalPaddingStart, v.height)
        waitFor("the first comment's row") { row(1)?.itemView?.isShown == true }
        val unvoted = mark(row(1)!!.binding.likeCountView)
        assertFalse("like and dislike drawn alike", unvoted.sameAs(mark(row(1)!!.binding.dislikeCountView)))
        row(1)!!.binding.likeCountView.performClick()
        waitFor("the like counted") { row(1)?.binding?.likeCountView?.text?.toString() == "1" }
        assertFalse("a voted like drawn as an unvoted one", unvoted.sameAs(mark(row(1)!!.binding.likeCountView)))

        // Newest, then Top: each reloads the list with its sorting (Top lists the liked comment alone).
        val sorts = mutableListOf<String?>()
        fun asked(sort: String) = sort in generateSequence { server.takeRequest(1, TimeUnit.MILLISECONDS) }
            .filter { "v2_neo_list_json.json" in it.path.orEmpty() }.mapTo(sorts) { it.requestUrl?.queryParameter("sort") }
        fun filter(id: Int) = list().requireView().findViewById<TextView>(id)
        generateSequence { server.takeRequest(1, TimeUnit.MILLISECONDS) }.count()
        filter(CommentIds.filter_newest).performClick()
        waitFor("the newest list") { asked("new") && rows().adapter!!.itemCount == 2 && "The second comment" in first() }
        val topUnselected = shot(filter(CommentIds.filter_best))
        filter(CommentIds.filter_best).performClick()
        waitFor("the top list") { asked("best") && rows().adapter!!.itemCount == 1 }
        assertEquals(listOf("new", "best"), sorts.distinct())
        assertTrue(first().toString(), "The first comment" in first())
        assertFalse("the selected Top drawn as the unselected one", topUnselected.sameAs(shot(filter(CommentIds.filter_best))))
    }
}
