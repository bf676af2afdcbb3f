/*
 * Binding for a layout whose only view is a label with no bound expressions. executeBindings
 * therefore just clears the dirty bits.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import binding.BindingTags;

public final class TextOnlyBindingImpl extends TextOnlyBinding {
    public long dirtyFlags;

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        // Returns true for every variable id, although no variable is stored.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so clearing the bits is the whole pass.
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L)
                return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting 0x1 keeps hasPendingBindings true until the next pass clears it.
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object sender, int flag) {
        return false;
    }

    public TextOnlyBindingImpl(DataBindingComponent component, View view) {
        // The array has one slot, and slot 0 holds the label itself because the label is the root
        // view.
        this(component, view, ViewDataBinding.mapBindings(component, view, 1, null, null));
    }

    private TextOnlyBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, (MaterialTextView) bindings[0]);
        this.dirtyFlags = -1L;
        // The label and the root view are the same object here, so its tag is cleared before this
        // binding is stored on it.
        this.label.setTag(null);
        view.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }
}
