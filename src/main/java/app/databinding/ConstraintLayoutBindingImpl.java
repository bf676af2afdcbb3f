/*
 * Binds a layout whose only mapped view is its ConstraintLayout root. The constructor takes slot 0
 * of a one-slot array as that root and marks itself dirty. A rebind just clears the flags, because
 * no expressions are bound.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import binding.BindingTags;

public final class ConstraintLayoutBindingImpl extends ConstraintLayoutBinding {
    // Pending change flags; -1 until the first invalidation
    public long dirtyFlags = -1L;

    public ConstraintLayoutBindingImpl(
            final DataBindingComponent module,
            final View parent) {
        // With no includes and no id map, mapBindings fills only index 0, which is the root
        // itself.
        super(module, parent, (ConstraintLayout) ViewDataBinding.mapBindings(module, parent, 1, null, null)[0]);
        constraintLayout.setTag(null);
        parent.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
            return;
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
    public final boolean onFieldChange(final int localFieldId, final Object object, final int field) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, final Object variable) {
        // Returns true for any variable id, even though no variable is stored.
        return true;
    }
}
