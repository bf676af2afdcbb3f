/*
 * Binds an end-of-view indicator layout on top of ProgressBindingBase, passing the progress
 * indicator up. It keeps no variables and has nothing to compute. invalidateAll and
 * executeBindings only set and clear bit 0x1, so hasPendingBindings is true from construction
 * until the first execution.
 */
package app.viewer.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.feature.viewer.IdRes;

public final class ProgressNextBinding extends ProgressBindingBase {
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(IdRes.progress_bar, 1);
        viewIdMap.put(IdRes.next, 2);
    }

    public ProgressNextBinding(final DataBindingComponent bindingComponent, final View root) {
        // Three slots: the root at 0, the progress bar at 1 and the next text at 2, both found
        // through viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    private ProgressNextBinding(final DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        super(bindingComponent, root, (CircularProgressIndicator) bindings[1]);
        MaterialTextView next = (MaterialTextView) bindings[2];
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
