/*
 * Concrete ActivitySettingBinding whose ConstraintLayout root holds the MaterialToolbar. There are
 * no variables, so a binding pass only clears the dirty flag.
 */
package app.settings.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import binding.BindingIds;

import com.google.android.material.appbar.MaterialToolbar;

public final class MaterialToolbarBinding extends ActivitySettingBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        SparseIntArray viewIds = new SparseIntArray();
        sViewsWithIds = viewIds;
        // The toolbar is found by its id into slot 1 of a 2-slot array, and the root in slot 0
        // comes from its binding tag.
        viewIds.put(com.gardarix.yonder.feature.setting.SettingViewIds.toolbar, 1);
    }

    public MaterialToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, sViewsWithIds));
    }

    private MaterialToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] views) {
        super(bindingComponent, view, (MaterialToolbar) views[1]);
        ((ConstraintLayout) views[0]).setTag(null);
        // Lets this binding be fetched from the root view under the BindingIds.dataBinding key.
        view.setTag(BindingIds.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit value 4 is just a nonzero marker. executeBindings tests no bits and simply
            // resets the flags to 0.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int first, Object obj, int second) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        // Returns false for any id, so no variable can be set on this binding.
        return false;
    }
}
