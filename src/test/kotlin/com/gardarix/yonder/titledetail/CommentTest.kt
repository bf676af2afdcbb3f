package com.gardarix.yonder.titledetail

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.gardarix.yonder.AppTest
import com.gardarix.yonder.feature.comment.CommentActivity
import com.gardarix.yonder.feature.comment.CommentEditorFragment
import com.gardarix.yonder.feature.comment.CommentFragment
import com.gardarix.yonder.feature.comment.CommentIds
import com.gardarix.yonder.feature.titledetail.TitleDetailActivity
import com.gardarix.yonder.feature.titledetail.TitleDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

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
}
