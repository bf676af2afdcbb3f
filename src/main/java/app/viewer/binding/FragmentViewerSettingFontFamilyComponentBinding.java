/*
 * Holds the five views of the font family setting, found once in the inflated layout, and runs an
 * empty binding cycle. The layout has no variables or expressions, so the checked state of the
 * radio buttons is left to whoever uses these fields. bind turns an inflated root view into this
 * binding through the data binding library.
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
 * Binding of the font family choice: one radio button per family in a radio group.
 */
public class FragmentViewerSettingFontFamilyComponentBinding extends ViewDataBinding {
    /**
     * Maps a view id to its binding slot; slot 0 is the root and needs no id here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(IdRes.viewer_font_family_container, 1);
        sViewsWithIds.put(IdRes.viewer_font_family_helvetica, 2);
        sViewsWithIds.put(IdRes.viewer_font_family_roboto, 3);
        sViewsWithIds.put(IdRes.viewer_font_family_georgia, 4);
        sViewsWithIds.put(IdRes.viewer_font_family_cochin, 5);
    }

    public final RadioGroup fontFamilyGroup;
    public final MaterialRadioButton radioHelvetica;
    public final MaterialRadioButton radioRoboto;
    public final MaterialRadioButton radioGeorgia;
    public final MaterialRadioButton radioCochin;

    private long mDirtyFlags = -1L;

    public FragmentViewerSettingFontFamilyComponentBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root plus the five ids above, so the casts below read slots 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private FragmentViewerSettingFontFamilyComponentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.fontFamilyGroup = (RadioGroup) bindings[1];
        this.radioHelvetica = (MaterialRadioButton) bindings[2];
        this.radioRoboto = (MaterialRadioButton) bindings[3];
        this.radioGeorgia = (MaterialRadioButton) bindings[4];
        this.radioCochin = (MaterialRadioButton) bindings[5];
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding, so the library can return it again for the same view.
        setRootTag(root);
        // Schedules the first pass; executeBindings then clears the flags, leaving nothing
        // pending.
        invalidateAll();
    }

    public static FragmentViewerSettingFontFamilyComponentBinding bind(View view) {
        // Passes no binding component; the library looks up the binding class registered for this
        // layout id.
        return (FragmentViewerSettingFontFamilyComponentBinding) bind(null, view, ViewerLayoutIds.fragment_viewer_setting_font_family_component);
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
        // No variables exist, so every id is refused with false.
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
