/*
 * Concrete header binding with nothing to bind: the constructor maps the single text view and
 * schedules a pass. That pass only clears the dirty flags, so headerView's content is never
 * written here.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.textview.MaterialTextView;

import binding.BindingIds;

public final class HeaderTextBindingImpl extends HeaderTextBinding  {

    public HeaderTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private HeaderTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single mapped slot, index 0, is cast to the text view.
        super(bindingComponent, root
            , (MaterialTextView) bindings[0]
            );
        this.headerView.setTag(null);
        root.setTag(BindingIds.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
                return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object o, int i1) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Reports every variable as set without storing anything.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass; after it, hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flags: 0x1 full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
