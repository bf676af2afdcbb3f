/*
 * Binding for a layout with nothing to bind: it only tags its root and keeps a dirty flag so the
 * framework's pending-binding checks still work.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.BindingTags;

public final class EmptyBindingImpl extends EmptyBinding {

    public long dirtyFlags = -1L;

    public EmptyBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(
                root,
                bindingComponent
        );

        // The views are mapped after the super call because the superclass needs no views; slot 0
        // is the root.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null);

        ((View) bindings[0]).setTag(null);

        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Only clears the flag, since there are no views to update.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int id, Object object, int index) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Accepts and drops every variable, reporting it as handled.
        return true;
    }

}
