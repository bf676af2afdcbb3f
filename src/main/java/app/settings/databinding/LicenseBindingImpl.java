/*
 * Concrete FragmentOpenSourceLicenseBinding for a layout whose ScrollView root holds the license
 * text view. It binds no variables, so each binding pass only clears the dirty flag.
 */
package app.settings.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import binding.BindingIds;

import com.google.android.material.textview.MaterialTextView;

public final class LicenseBindingImpl extends FragmentOpenSourceLicenseBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        SparseIntArray viewIds = new SparseIntArray();
        sViewsWithIds = viewIds;
        // The text view is found by its id into slot 1. The root ScrollView in slot 0 is found by
        // its binding tag.
        viewIds.put(com.gardarix.yonder.feature.setting.SettingViewIds.license_text_view, 1);
    }

    public LicenseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, sViewsWithIds));
    }

    private LicenseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] views) {
        super(bindingComponent, view, (MaterialTextView) views[1]);
        ((ScrollView) views[0]).setTag(null);
        view.setTag(BindingIds.dataBinding, this);
        // Marks a pass as pending. The scheduled executeBindings does nothing but clear the flag.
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
            // Bit value 1 is the only flag. hasPendingBindings reports true from here until
            // executeBindings clears it.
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
