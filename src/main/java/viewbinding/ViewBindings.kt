/*
 * Inflating with a null parent and no attach, then passing the root to setContentView, lets the
 * dialog own the view while the caller keeps the binding for release to unbind.
 */
package viewbinding

import android.app.Dialog
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * Data-binding helpers for screens that are not activities or fragments.
 */
object ViewBindings {
    /**
     * Inflates the layout through the app's binder mapper and makes its root the dialog's content.
     */
    fun bindContentView(dialog: Dialog, @LayoutRes layoutId: Int): ViewDataBinding {
        val binding: ViewDataBinding = DataBindingUtil.inflate(dialog.layoutInflater, layoutId, null, false)
        dialog.setContentView(binding.root)
        return binding
    }
}
