/*
 * Binds a settings container laid out around a center guideline. Eight slots hold the root, the
 * guideline, the close button and five FragmentContainerViews for the brightness/theme, font
 * family, line height, view type and volume/status bar components. Only the close button is kept,
 * handed to CloseButtonBaseBinding; the other views are cast into locals. With no variables or
 * observed fields, the dirty bit only drives hasPendingBindings.
 */
package app.viewer.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.gardarix.yonder.feature.viewer.IdRes;


public final class ViewerCenterLineBinding extends CloseButtonBaseBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Compared with ViewerSettingsBinding, every id sits one slot higher because the guideline
        // takes slot 1, so the close button is at 2 here and at 1 there.
        sViewsWithIds.put(IdRes.center_line, 1);
        sViewsWithIds.put(IdRes.viewer_setting_close, 2);
        sViewsWithIds.put(IdRes.brightness_theme_component, 3);
        sViewsWithIds.put(IdRes.font_family_component, 4);
        sViewsWithIds.put(IdRes.font_line_height_scale_component, 5);
        sViewsWithIds.put(IdRes.view_type_component, 6);
        sViewsWithIds.put(IdRes.view_volume_status_bar_component, 7);
    }

    public long dirtyFlags;

    public ViewerCenterLineBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ViewerCenterLineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 must be the close button; passing a different slot would fail the
        // ShapeableImageView cast at runtime.
        super(bindingComponent, root, (ShapeableImageView) bindings[2]);
        dirtyFlags = -1L;
        FragmentContainerView brightnessThemeComponent = (FragmentContainerView) bindings[3];
        Guideline centerLine = (Guideline) bindings[1];
        FragmentContainerView fontFamilyComponent = (FragmentContainerView) bindings[4];
        FragmentContainerView fontLineHeightScaleComponent = (FragmentContainerView) bindings[5];
        FragmentContainerView viewTypeComponent = (FragmentContainerView) bindings[6];
        FragmentContainerView viewVolumeStatusBarComponent = (FragmentContainerView) bindings[7];
        ((ConstraintLayout) bindings[0]).setTag(null);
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
            // There is nothing to apply, so a pass just clears the pending bit.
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
            // Replaces any bits with 1, so hasPendingBindings reports true until the next
            // executeBindings.
            dirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
