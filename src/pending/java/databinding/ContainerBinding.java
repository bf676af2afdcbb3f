package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.BindingTags;

/**
 * Bare container layout with nothing bound; only the dirty flag is kept.
 */
public final class ContainerBinding extends EmptyBaseBinding  {

    public long dirtyFlags = -1L;

    public ContainerBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.r(bindingComponent, root, 1, null, null));
    }

    private ContainerBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(root, bindingComponent);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(BindingTags.dataBinding, this);
        p();
    }

    @Override
    public final boolean k() {
        synchronized (this) {
            if (dirtyFlags != 0) { return true; }
            return false;
        }
    }

    @Override
    public final void p() {
        // A single first-bind bit. f() just clears it.
        synchronized(this) { this.dirtyFlags = 1; }
        w();
    }

    @Override
    public final boolean s(final int localFieldId, final int fieldId, final Object object) {
        return false;
    }

    @Override
    public final boolean A(final Object variable) {
        // Any variable is accepted and dropped, so generic item binders can call this without
        // failing.
        return true;
    }

    @Override
    public final void f() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
