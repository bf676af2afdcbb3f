/*
 * Binds a layout whose root is a plain Space, with no variables and no observed fields, so the
 * binding only tracks whether a pass is pending. The constructor maps the one view, tags the root
 * and invalidates; executeBindings clears the flag, and hasPendingBindings reports it until then.
 */
package databinding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.BindingTags;

public final class SpacerBinding extends EmptyBinding  {

    /**
     * Starts with every bit set; the constructor's invalidateAll call replaces this with 1.
     */
    public long dirtyFlags = -1L;

    public SpacerBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private SpacerBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(root, bindingComponent);
        ((Space) bindings[0]).setTag(null);
        // Stores this binding on its root view so it can be looked up later from that view.
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) { return true; }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) { this.dirtyFlags = 1; }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
