/*
 * Binds a list layout of a divider and a recycler view, passing only the recycler view to the base
 * class. There are no variables. invalidateAll sets bit 0x1 and requests a rebind, and
 * executeBindings only clears the bit, so the binding is pending from construction until its first
 * execution.
 */
package app.viewer.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;


import com.google.android.material.divider.MaterialDivider;
import com.gardarix.yonder.feature.viewer.IdRes;

public final class RecyclerBinding extends RecyclerBindingBase {
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(IdRes.divider, 1);
        viewIdMap.put(IdRes.recycler_view, 2);
    }

    public RecyclerBinding(final DataBindingComponent bindingComponent, final View root) {
        // Three slots: the root at 0, the divider at 1 and the recycler view at 2, both found
        // through viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    private RecyclerBinding(final DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[2]);
        MaterialDivider divider = (MaterialDivider) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // Any variable id is accepted and reported as set.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns the single bit rather than ORing, so the initial all-ones value is replaced
            // here.
            this.dirtyFlags = 0x1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are registered, so no change is ever reported.
        return false;
    }
}
