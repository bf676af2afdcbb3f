/*
 * Binds the coach mark layout, which has no variables. The constructor locates the root, the close
 * image and a second image, and passes the close image to the base class. It then schedules one
 * rebind. Since nothing is bound, executeBindings only clears the dirty bit that invalidateAll
 * set.
 */
package app.viewer.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import com.google.android.material.imageview.ShapeableImageView;
import com.gardarix.yonder.feature.viewer.IdRes;

public final class CoachMarkBinding extends CoachMarkBindingBase {
    /**
     * Maps two view ids to slots in the array that mapBindings returns; slot 0 is the root.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to bit 0x1.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(IdRes.coach_mark, 1);
        viewIdMap.put(IdRes.coach_mark_close, 2);
    }

    public CoachMarkBinding(final DataBindingComponent bindingComponent, final View root) {
        // mapBindings fills an array of three views from the root, which the private constructor
        // unpacks by slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    private CoachMarkBinding(final DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        super(bindingComponent, root, (ShapeableImageView) bindings[2]);
        ShapeableImageView coachMark = (ShapeableImageView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can be found from the view later.
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // Accepts any variable id and reports it as set, though nothing is stored.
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
