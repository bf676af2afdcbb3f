/*
 * Data binding for a layout with no variables or expressions: its only state is a dirty flag that
 * invalidateAll sets and executeBindings clears, so a rebind changes no view.
 */
package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.BindingTags;

/**
 * Binding of layout_email_text_input_edit_text, the e-mail input row the login layouts include: it binds no
 * variables.
 */
public final class LayoutEmailTextInputEditTextBinding extends ViewDataBinding {
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 1, and 0 means no
     * rebind is pending.
     */
    public long dirtyFlags = -1L;

    public LayoutEmailTextInputEditTextBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null);
        // Clears the layout's own tag before the binding stores itself on the root under the
        // library's tag id.
        view.setTag(null);
        view.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returns false for every id since the layout declares no variables.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
