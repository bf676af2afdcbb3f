/*
 * Binds the page transition layout's radio group and its four buttons (slide, flip, none and
 * scroll) into fields, read once from the view tree. The binding lifecycle is kept but empty.
 * invalidateAll marks one flag and requests a rebind, and executeBindings clears the flag and
 * writes nothing. Callers therefore set and read the selected button through the fields.
 */
package app.viewer.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gardarix.yonder.feature.viewer.IdRes;
import com.gardarix.yonder.feature.viewer.ViewerLayoutIds;
import android.widget.RadioGroup;
import com.google.android.material.radiobutton.MaterialRadioButton;

/**
 * Binding of the page transition choice: one radio button per view type in a radio group.
 */
public class FragmentViewerSettingViewTypeComponentBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The key is a view id from IdRes, and the value is the index in the array that
        // mapBindings returns.
        sViewsWithIds.put(IdRes.viewer_layout_type_container, 1);
        sViewsWithIds.put(IdRes.viewer_layout_type_slide, 2);
        sViewsWithIds.put(IdRes.viewer_layout_type_flip, 3);
        sViewsWithIds.put(IdRes.viewer_layout_type_none, 4);
        sViewsWithIds.put(IdRes.viewer_layout_type_scroll, 5);
    }

    public final RadioGroup radioGroupViewType;
    public final MaterialRadioButton radioSlide;
    public final MaterialRadioButton radioFlip;
    public final MaterialRadioButton radioNone;
    public final MaterialRadioButton radioScroll;

    /**
     * Starts at -1, with all bits set, so the binding counts as pending until the first pass
     * clears it.
     */
    private long mDirtyFlags = -1L;

    public FragmentViewerSettingViewTypeComponentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private FragmentViewerSettingViewTypeComponentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observables, matching onFieldChange, which handles nothing.
        super(bindingComponent, root, 0);
        this.radioGroupViewType = (RadioGroup) bindings[1];
        this.radioSlide = (MaterialRadioButton) bindings[2];
        this.radioFlip = (MaterialRadioButton) bindings[3];
        this.radioNone = (MaterialRadioButton) bindings[4];
        this.radioScroll = (MaterialRadioButton) bindings[5];
        ((View) bindings[0]).setTag(null);
        // Registers this binding on the data binding tag of the root.
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentViewerSettingViewTypeComponentBinding bind(View view) {
        // Hands the layout id and no component to the library.
        return (FragmentViewerSettingViewTypeComponentBinding) bind(null, view, ViewerLayoutIds.fragment_viewer_setting_view_type_component);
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
        // Returns false for any id, since this layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
