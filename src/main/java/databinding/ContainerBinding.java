/*
 * Binds a layout whose root ConstraintLayout has no variables and no observed fields, so the
 * binding only tracks whether a pass is pending. The constructor maps the single view, tags the
 * root with this binding and calls invalidateAll, which sets the flag and asks for a rebind.
 * executeBindings clears the flag, and hasPendingBindings reports it until then.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.BindingTags;

public final class ContainerBinding extends EmptyBaseBinding  {

    /**
     * Starts with every bit set; the constructor's invalidateAll call replaces this with 1.
     */
    public long dirtyFlags = -1L;

    public ContainerBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private ContainerBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(root, bindingComponent);
        ((ConstraintLayout) bindings[0]).setTag(null);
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
