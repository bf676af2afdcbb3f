/*
 * Concrete ActivityNoticeToolbarBinding for a layout with a ConstraintLayout root and an
 * android.widget.Toolbar. It binds no variables, so a binding pass only clears its dirty flag.
 */
package app.settings.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Toolbar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import binding.BindingIds;

import settingbinding.ActivityNoticeToolbarBinding;

public final class FallbackToolbarBinding extends ActivityNoticeToolbarBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        SparseIntArray viewIds = new SparseIntArray();
        sViewsWithIds = viewIds;
        // The toolbar is looked up by its id into slot 1. Slot 0, the root, is found by its
        // binding tag.
        viewIds.put(com.gardarix.yonder.feature.setting.SettingViewIds.toolbar, 1);
    }

    public FallbackToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, sViewsWithIds));
    }

    private FallbackToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] views) {
        super(bindingComponent, view, (Toolbar) views[1]);
        ((ConstraintLayout) views[0]).setTag(null);
        // Stores this binding on the root view under BindingIds.dataBinding, so it can be fetched
        // from that view later.
        view.setTag(BindingIds.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // There is nothing to apply. Clearing the flag makes hasPendingBindings return false until
        // invalidateAll runs again.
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
            // Any nonzero value marks a pass as pending, because executeBindings checks no
            // individual bits.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int first, Object obj, int second) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        return true;
    }
}
