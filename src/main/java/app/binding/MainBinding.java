/*
 * Binds a layout holding a toolbar and a navigation host container and exposes them through
 * ToolbarBinding. It has no bound values, so the dirty flag only records that a first bind is
 * pending, and executeBindings does nothing but clear it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.gardarix.yonder.feature.login.LoginViewIds;

import binding.BindingTags;

public final class MainBinding
extends ToolbarBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * -1 until the constructor's invalidateAll sets it to 1; either way hasPendingBindings reports
     * true until executeBindings resets it to 0.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(LoginViewIds.toolbar, 1);
        viewIdMap.put(LoginViewIds.nav_host_fragment, 2);
    }

    public MainBinding(DataBindingComponent bindingComponent, View view) {
        // Three slots: 0 is the root ConstraintLayout, 1 the toolbar and 2 the nav host, matching
        // viewIdMap.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIdMap));
    }

    private MainBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (FragmentContainerView)bindings[2], (MaterialToolbar)bindings[1]);
        ((ConstraintLayout)bindings[0]).setTag(null);
        view.setTag(BindingTags.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) return true;
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object field, int fieldId) {
        return false;
    }
}
