package databinding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.BindingTags;

/**
 * Layout with only a Space. There is nothing to bind, so rebinds only clear the flag.
 */
public final class SpacerBinding extends ItemTitle  {

    public long dirtyFlags = -1L;

    public SpacerBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.r(bindingComponent, root, 1, null, null));
    }

    private SpacerBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(root, bindingComponent);
        ((Space) bindings[0]).setTag(null);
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
        // A single first-bind bit. f() clears it without touching any view.
        synchronized(this) { this.dirtyFlags = 1; }
        w();
    }

    @Override
    public final boolean s(final int localFieldId, final int fieldId, final Object object) {
        return false;
    }

    @Override
    public final boolean A(final Object variable) {
        // Accepts any variable and ignores it, so setting a variable never fails for this layout.
        return true;
    }

    @Override
    public final void f() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
