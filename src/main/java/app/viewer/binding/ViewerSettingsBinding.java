/*
 * Binds the viewer settings container. Seven slots hold the root ConstraintLayout, the close
 * button and five FragmentContainerViews for the brightness/theme, font family, line height, view
 * type and volume/status bar components. The close button goes to CloseButtonBaseBinding, and the
 * containers are only cast into locals. There are no variables or observed fields, so
 * invalidateAll sets the single bit and executeBindings clears it.
 */
package app.viewer.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.gardarix.yonder.feature.viewer.IdRes;


public final class ViewerSettingsBinding extends CloseButtonBaseBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the close button here; ViewerCenterLineBinding adds a guideline and puts it at
        // slot 2.
        sViewsWithIds.put(IdRes.viewer_setting_close, 1);
        sViewsWithIds.put(IdRes.brightness_theme_component, 2);
        sViewsWithIds.put(IdRes.font_family_component, 3);
        sViewsWithIds.put(IdRes.font_line_height_scale_component, 4);
        sViewsWithIds.put(IdRes.view_type_component, 5);
        sViewsWithIds.put(IdRes.view_volume_status_bar_component, 6);
    }

    public long dirtyFlags;

    public ViewerSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root at 0 plus the six ids listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ViewerSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ShapeableImageView) bindings[1]);
        // -1 marks everything dirty until invalidateAll, at the end of this constructor,
        // overwrites it with 1.
        dirtyFlags = -1L;
        FragmentContainerView brightnessThemeComponent = (FragmentContainerView) bindings[2];
        FragmentContainerView fontFamilyComponent = (FragmentContainerView) bindings[3];
        FragmentContainerView fontLineHeightScaleComponent = (FragmentContainerView) bindings[4];
        FragmentContainerView viewTypeComponent = (FragmentContainerView) bindings[5];
        FragmentContainerView viewVolumeStatusBarComponent = (FragmentContainerView) bindings[6];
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
            // There is nothing to push to views, and clearing the bit makes hasPendingBindings
            // return false.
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
        // Returning false tells the base class that no observed field change needs a rebind.
        return false;
    }
}
