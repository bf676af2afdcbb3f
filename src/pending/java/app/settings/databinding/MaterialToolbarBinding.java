package app.settings.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import binding.BindingIds;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Same shape as FallbackToolbarBinding but with a MaterialToolbar. f() binds nothing, and A()
 * returns false here.
 */
public final class MaterialToolbarBinding extends ActivitySettingBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        SparseIntArray viewIds = new SparseIntArray();
        sViewsWithIds = viewIds;
        // The value 1 matches views[1], cast to MaterialToolbar in the constructor.
        viewIds.put(com.gardarix.yonder.feature.setting.SettingViewIds.toolbar, 1);
    }

    public MaterialToolbarBinding(androidx.databinding.e_2 bindingComponent, View view) {
        Object[] views = ViewDataBinding.r(bindingComponent, view, 2, null, sViewsWithIds);
        super(bindingComponent, view, (MaterialToolbar) views[1]);
        ((ConstraintLayout) views[0]).setTag(null);
        view.setTag(BindingIds.dataBinding, this);
        p();
    }

    @Override
    public final void f() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean k() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void p() {
        // Bit 4 has no special meaning here; f() only clears flags.
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        w();
    }

    @Override
    public final boolean s(int first, int second, Object obj) {
        return false;
    }

    @Override
    public final boolean A(Object obj) {
        return false;
    }
}
