/*
 * Exposes the volume-key paging switch and the status bar switch of an inflated layout as fields.
 * Its binding cycle only clears a dirty flag. Nothing here reads or writes the checked state of
 * the switches; callers handle it through the fields.
 */
package app.viewer.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gardarix.yonder.feature.viewer.IdRes;
import com.gardarix.yonder.feature.viewer.ViewerLayoutIds;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Binding of the two switches: paging with the volume keys and showing the status bar.
 */
public class FragmentViewerSettingPagingVolumeKeyStatusBarComponentBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The switch ids map to slots 1 and 2; slot 0 is the root.
        sViewsWithIds.put(IdRes.switch_paging_by_volume_button, 1);
        sViewsWithIds.put(IdRes.switch_display_status_bar, 2);
    }

    public final SwitchMaterial volumeKeySwitch;
    public final SwitchMaterial statusBarSwitch;

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 1; only zero means
     * settled.
     */
    private long mDirtyFlags = -1L;

    public FragmentViewerSettingPagingVolumeKeyStatusBarComponentBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root and the two switches.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentViewerSettingPagingVolumeKeyStatusBarComponentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.volumeKeySwitch = (SwitchMaterial) bindings[1];
        this.statusBarSwitch = (SwitchMaterial) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentViewerSettingPagingVolumeKeyStatusBarComponentBinding bind(View view) {
        return (FragmentViewerSettingPagingVolumeKeyStatusBarComponentBinding) bind(null, view, ViewerLayoutIds.fragment_viewer_setting_paging_volume_key_status_bar_component);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // super was given zero observables, so nothing is observed and field changes are never
        // handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass, since no view value is derived from state.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
