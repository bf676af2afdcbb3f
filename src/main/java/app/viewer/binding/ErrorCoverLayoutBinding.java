/*
 * Wraps a root ConstraintLayout and an included error-cover layout, mapped into two slots, and
 * fills the included binding's title, subtitle and retry label from string resources. The
 * constructor maps both views, registers the child as contained and calls invalidateAll, which
 * sets bit 2 and also invalidates the child. The next executeBindings pass sees bit 2, pushes the
 * three strings, and then runs the child's own pending bindings.
 */
package app.viewer.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.gardarix.yonder.feature.common.LayoutIds;
import com.gardarix.yonder.feature.common.StringResources;
import com.gardarix.yonder.feature.common.databinding.NetworkErrorBindingBase;


public final class ErrorCoverLayoutBinding extends IncludedBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // Two slots: index 0 is the root ConstraintLayout that holds the include, and index 1
        // receives the binding of layout_error_cover.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[]{"layout_error_cover"}, new int[]{1}, new int[]{LayoutIds.layout_error_cover});
    }

    public long dirtyFlags;

    public ErrorCoverLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, null));
    }

    private ErrorCoverLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (NetworkErrorBindingBase) bindings[1]);
        dirtyFlags = -1L;
        ViewDataBinding childBinding;
        childBinding = this.includedBinding;
        if (childBinding != null) {
            // Registering the child as contained routes its rebind requests through this binding
            // instead of scheduling them separately.
            setContainedBinding(childBinding);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and then zeroing under the lock keeps any bits set while this pass runs, so
            // they reach the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only bit 2, set by invalidateAll, refreshes the strings. With flags 1 from
        // onFieldChange, 1 & 2 is 0, so the strings are skipped and only the child runs.
        if ((dirtyFlags & 2) != 0L) {
            NetworkErrorBindingBase childBinding = includedBinding;
            String stringValue8 = getRoot().getResources().getString(StringResources.api_error_title);
            String stringValue7 = getRoot().getResources().getString(StringResources.api_error_description);
            String stringValue6 = getRoot().getResources().getString(StringResources.network_error_retry_button);
            childBinding.setTitle(stringValue8);
            includedBinding.setSubtitle(stringValue7);
            includedBinding.setPrimaryButtonText(stringValue6);
        }
        NetworkErrorBindingBase childBinding = includedBinding;
        // This runs whatever the bits are, so pending changes inside the child are applied during
        // this parent's pass.
        executeBindingsOn(childBinding);
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        NetworkErrorBindingBase changedBinding = (NetworkErrorBindingBase) object;
        // field id 0 stands for a change of the whole included binding
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variableValue) {
        return true;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included child also counts as pending here.
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This overwrites instead of ORing, so a pending bit 1 is absorbed into the full
            // refresh.
            dirtyFlags = 2;
        }
        includedBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedBinding.setLifecycleOwner(lifecycleOwner);
    }
}
