/*
 * Wraps an inflated comment editor layout in a ViewDataBinding that does no binding work. It looks
 * up five views by id once, at construction, and exposes them as properties that the fragment
 * drives itself. Every binding hook is empty or returns false, so pending bindings and variables
 * change nothing on screen.
 */
package app.binding2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.gardarix.yonder.feature.comment.CommentEditText
import com.gardarix.yonder.feature.comment.CommentIds
import com.gardarix.yonder.feature.comment.CommentLayouts
import com.google.android.material.textview.MaterialTextView

/**
 * Binding of comment_editor_fragment: the editor, its collapsed text, the nickname, the length
 * counter and the post button. It has no variables; the fragment renders the editor state itself.
 */
class CommentEditorFragmentBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    /**
     * Each id must exist under root; every lookup searches the whole subtree of root.
     */
    val commentEditor: CommentEditText = root.findViewById(CommentIds.comment_editor)
    val commentCollapsedText: MaterialTextView = root.findViewById(CommentIds.comment_editor_collasped_text)
    val commentId: MaterialTextView = root.findViewById(CommentIds.comment_id_textview)
    val commentTextCount: MaterialTextView = root.findViewById(CommentIds.comment_text_count)
    val commentRegister: MaterialTextView = root.findViewById(CommentIds.comment_register)

    override fun executeBindings() = Unit

    override fun hasPendingBindings(): Boolean = false

    override fun invalidateAll() = Unit

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    /**
     * Returns false for every variable id: this binding takes no variables, so state goes straight
     * to the views.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    companion object {
        /**
         * LayoutInflater returns parent itself, not the new layout, when parent is non-null and
         * attachToParent is true; root and every lookup then start at parent.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CommentEditorFragmentBinding =
            CommentEditorFragmentBinding(null, inflater.inflate(CommentLayouts.comment_editor_fragment, parent, attachToParent))
    }
}
