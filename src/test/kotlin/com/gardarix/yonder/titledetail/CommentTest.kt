package com.gardarix.yonder.titledetail

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gardarix.yonder.AppTest
import com.gardarix.yonder.YonderComponent
import com.gardarix.yonder.domain.usecase.login.EmailLoginUseCase
import com.gardarix.yonder.feature.comment.CommentActivity
import com.gardarix.yonder.feature.comment.CommentEditorFragment
import com.gardarix.yonder.feature.comment.CommentFragment
import com.gardarix.yonder.feature.comment.CommentIds
import com.gardarix.yonder.feature.titledetail.TitleDetailActivity
import com.gardarix.yonder.feature.titledetail.TitleDetailFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CompletableFuture

/** The comment screen opened from the title page, on the server stand-in's comments. */
class CommentTest : AppTest() {

    /** The title page's comment link opens the title's comments; a posted comment is listed first. */
    @Test
    fun commentsListAndPost() {
        val me = login("comments@example.com").idNo
        val other = state.signUp("other@example.com", "password123", "neighbour")
        state.addComment(other, "101", 0, "An older comment")

        val title = launch(TitleDetailActivity::class.java, deepLink("yonder://title/details/101")).get()
        fun page() = title.supportFragmentManager.fragments.first().childFragmentManager.fragments.filterIsInstance<TitleDetailFragment>().firstOrNull()
        waitFor { page()?.binding?.titleInfoBinding?.authorText?.text?.isNotBlank() == true }
        page()!!.binding.titleInfoBinding.authorText.performClick()
        var started: android.content.Intent? = null
        waitFor { started = started ?: shadowOf(title).nextStartedActivity; started?.component?.className == CommentActivity::class.java.name }
        val activity = Robolectric.buildActivity(CommentActivity::class.java, started).setup().get()

        fun list() = activity.supportFragmentManager.findFragmentById(CommentIds.fragment_container) as CommentFragment
        waitFor { "An older comment" in texts(list().requireView()) }
        assertTrue(texts(list().requireView()).toString(), "An older comment" in texts(list().requireView()))

        val editor = activity.supportFragmentManager.findFragmentById(CommentIds.container_comment_editor) as CommentEditorFragment
        editor.binding.commentEditor.requestFocus()
        editor.binding.commentEditor.setText("A new comment")
        waitFor { editor.binding.commentRegister.isShown && editor.binding.commentRegister.isEnabled }
        editor.binding.commentRegister.performClick()
        fun rows() = list().requireView().findViewById<RecyclerView>(CommentIds.recyclerview)
        waitFor { state.comments.any { it.contents == "A new comment" } && rows().adapter?.itemCount == 2 }
        assertEquals(me, state.comments.single { it.contents == "A new comment" }.authorIdNo)
        // The list is reloaded newest first, with the count above it.
        assertEquals(2, rows().adapter!!.itemCount)
        val shown = texts(list().requireView())
        assertTrue(shown.toString(), "A new comment" in texts(rows().findViewHolderForAdapterPosition(0)!!.itemView) && "Comments (2)" in shown)
    }
}
