/*
 * Gives the comment screen typed access to its toolbar and two touch areas, found once when the
 * binding is built.
 */
package app.binding2

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.gardarix.yonder.feature.comment.CommentIds
import com.gardarix.yonder.feature.comment.CommentLayouts
import com.google.android.material.appbar.MaterialToolbar

/**
 * Binding of comment_activity: the toolbar, the list and editor fragment containers, and the two
 * touch areas that move the editor focus. It has no variables.
 */
class CommentActivityBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    /**
     * Views are looked up at construction, so the layout must contain all three ids or building
     * the binding fails with NullPointerException.
     */
    val toolbar: MaterialToolbar = root.findViewById(CommentIds.toolbar)
    val contentTouchArea: View = root.findViewById(CommentIds.comment_editor_outside_area)
    val editorTouchArea: View = root.findViewById(CommentIds.editor_container)

    override fun executeBindings() = Unit

    override fun hasPendingBindings(): Boolean = false

    override fun invalidateAll() = Unit

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    /**
     * Always false, so any variable a caller sets is reported as not handled and ignored.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    companion object {
        /**
         * Inflates without a parent, so the root's XML layout params are not applied until it is
         * attached.
         */
        fun inflate(inflater: LayoutInflater): CommentActivityBinding =
            CommentActivityBinding(null, inflater.inflate(CommentLayouts.comment_activity, null, false))
    }
}
