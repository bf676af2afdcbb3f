/*
 * Binds one text view to a GenreState. setVariable stores the state, sets a dirty bit and requests
 * a rebind; executeBindings later takes and clears the flags under a lock before writing the
 * label. An All state shows a string resource, a Common state shows its genre name, and any other
 * state, including null, shows empty text.
 */
package app.unlock

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.google.android.material.textview.MaterialTextView
import com.gardarix.yonder.feature.common.StringResources
import com.gardarix.yonder.feature.common.databinding.ToolbarBinding
import feature.genre.GenreState
import binding.BindingTags

class ReadForFreeLabelBinding(
    bindingComponent: DataBindingComponent?,
    view: View,
) : ToolbarBinding(view, bindingComponent) {

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val state = mGenreState
        // The 0x3 mask covers bit 0x1 from setVariable and bit 0x2 from invalidateAll, so either
        // one redraws the label.
        if ((dirtyFlags and 0x3L) != 0L) {
            val label = when (state) {
                is GenreState.All -> textView.context.getString(StringResources.read_for_free_daily_unlock_all_genre)
                is GenreState.Common -> state.genre.name
                else -> ""
            }
            textView.text = label
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing, so a pending 0x1 is dropped, but 0x2 still passes the 0x3
            // mask.
            mDirtyFlags = 2
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        return false
    }

    // Binds the genre state shown by the label
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        mGenreState = variable as GenreState?
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(73)
        requestRebind()
        return true
    }

    /**
     * Starts with every bit set until init calls invalidateAll.
     */
    private var mDirtyFlags: Long = -1L
    private var mGenreState: GenreState? = null
    val textView: MaterialTextView

    init {
        val textArrays = ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null)
        this.textView = textArrays[0] as MaterialTextView
        textView.tag = null
        view.setTag(BindingTags.dataBinding, this)
        invalidateAll()
    }
}
