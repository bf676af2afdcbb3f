/*
 * Maps a ConstraintLayout root, a circular progress indicator and a text view into three slots,
 * and hands the indicator to LoadingBindingBase. The binding has no variables and no observed
 * fields, so its dirty bit serves only hasPendingBindings. invalidateAll sets the bit to 1 and
 * requests a rebind, and executeBindings just clears it.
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


public final class ProgressBarBinding extends LoadingBindingBase {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the casts in the private constructor: 1 is the indicator, 2
        // the text view, and 0 the root.
        sViewsWithIds.put(IdRes.progress_bar, 1);
        sViewsWithIds.put(IdRes.next, 2);
    }

    public long dirtyFlags;

    public ProgressBarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ProgressBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (CircularProgressIndicator) bindings[1]);
        dirtyFlags = -1L;
        MaterialTextView nextVal = (MaterialTextView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The root's view tag is cleared once mapping has read it, and setRootTag then stores this
        // binding on the root so it can be found from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variableValue) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
