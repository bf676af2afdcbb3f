/*
 * Applies the default corner radius to a layout's root ConstraintLayout. invalidateAll sets bit 1,
 * and executeBindings applies the radius only when that bit is set. After the first pass nothing
 * changes until another full invalidation.
 */
package app.home.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.gardarix.yonder.feature.common.DimenRes;
import com.gardarix.yonder.feature.common.databinding.ViewBindingAdapters;



public final class RoundedLayoutBinding extends EmptyBindingBase  {

    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;
    public RoundedLayoutBinding(androidx.databinding.DataBindingComponent component, View view) {
        // One slot: the root view at index 0, found by its binding tag.
        this(component, view, ViewDataBinding.mapBindings(component, view, 1, null, null));
    }
    private RoundedLayoutBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        super(view, component);
        this.rootLayout = ((ConstraintLayout) bindings[0]);
        this.rootLayout.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        // Flags are read and cleared under the lock, so an invalidation during binding schedules a
        // new pass instead of being cleared.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        if ((dirtyFlags & 1) != 0) {
            ViewBindingAdapters.setCornerRadius(this.rootLayout, this.rootLayout.getResources().getDimension(DimenRes.default_round_radius));
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Returning true reports the variable as handled even though this layout declares none.
        return true;
    }
}
