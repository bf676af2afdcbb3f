/*
 * Pairs with ViewBindings: inflate installs a binding as the dialog's content and casts it to the
 * caller's type unchecked. release finds that binding again as the first child of the window's
 * content view, and returns quietly when there is no window or no child.
 */
package viewbinding

import android.app.Dialog
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/** Inflates [layoutId] as the dialog's content and returns its binding. */
@Suppress("UNCHECKED_CAST")
fun <T : ViewDataBinding> inflate(dialog: Dialog, @LayoutRes layoutId: Int): T =
    ViewBindings.bindContentView(dialog, layoutId) as T

/** Unbinds the binding of the dialog's content, so it holds no views or listeners any more. */
fun release(dialog: Dialog) {
    val content = dialog.window?.findViewById<ViewGroup>(android.R.id.content) ?: return
    if (content.childCount == 0) return
    DataBindingUtil.getBinding<ViewDataBinding>(content.getChildAt(0))?.unbind()
}
