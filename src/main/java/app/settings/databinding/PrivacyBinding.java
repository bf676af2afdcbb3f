/*
 * Keeps one switch's checked state in step with the Boolean that BindingBase holds as checked.
 * setChecked stores the value and sets bit 0x1, and invalidateAll sets bit 0x2. executeBindings
 * takes and clears the bits under the object lock and applies the value when either bit is
 * present. The constructor maps 15 view slots and passes slots 13 and 1 to the base.
 */
package app.settings.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.feature.common.view.AdjustableSwitchCompat;
import com.gardarix.yonder.feature.setting.SettingViewIds;

import binding.BindingTags;

public final class PrivacyBinding extends BindingBase {

    /**
     * Starts as all ones and becomes 2 when the constructor calls invalidateAll.
     */
    public long pendingFlags = -1;
    /**
     * Maps layout ids to slots 2 through 14; the static block fills it before any construction.
     */
    public static final SparseIntArray idToIndex = new SparseIntArray();

    public PrivacyBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, idToIndex));
    }

    /**
     * Clears the tags of the slot 0 layout and the switch, attaches this binding to the root, then
     * schedules the first pass.
     */
    private PrivacyBinding(final DataBindingComponent bindingComponent, final View root, Object[] views) {
        super(bindingComponent, root, (MaterialTextView) views[13], (AdjustableSwitchCompat) views[1]);
        ((ConstraintLayout) views[0]).setTag(null);
        toggleView.setTag(null);
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();

    }

    static {
        idToIndex.put(SettingViewIds.privacy_right_text_view, 2);
        idToIndex.put(SettingViewIds.privacy_right_description, 3);
        idToIndex.put(SettingViewIds.what_you_can_access_text_view, 4);
        idToIndex.put(SettingViewIds.access_text_view, 5);
        idToIndex.put(SettingViewIds.access_description_text_view, 6);
        idToIndex.put(SettingViewIds.delete_text_view, 7);
        idToIndex.put(SettingViewIds.delete_description_text_view, 8);
        idToIndex.put(SettingViewIds.do_not_sell_my_info_text_view, 9);
        idToIndex.put(SettingViewIds.targeted_advertising_text_view, 10);
        idToIndex.put(SettingViewIds.do_not_sell_my_info_description_text_view, 11);
        idToIndex.put(SettingViewIds.do_not_sell_my_info_text_view_2, 12);
        idToIndex.put(SettingViewIds.create_new_request_text_view, 13);
        idToIndex.put(SettingViewIds.company_name_text_view, 14);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        Boolean allowed = this.checked;

        // Example: after invalidateAll alone, dirtyFlags is 2, 2 & 3 is nonzero, and a null
        // checked unboxes to false, so the switch ends unchecked.
        boolean allowedToPrivacySwitchIsChecked = false;
        long dirtyFlags0  = dirtyFlags & 0x3L;
        if (dirtyFlags0 != 0L) {
            allowedToPrivacySwitchIsChecked = safeUnbox(allowed);
        }

        // setChecked is called only when the switch differs from the value.
        if ((dirtyFlags0 & 0x3L) != 0L && this.toggleView.isChecked() != allowedToPrivacySwitchIsChecked) {
            this.toggleView.setChecked(allowedToPrivacySwitchIsChecked);
        }
    }

    /**
     * Returns false for any id; the value arrives only through setChecked.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Marks 0x1 and requests a rebind; the switch changes on the next executeBindings.
     */
    @Override
    public final void setChecked(Boolean Allowed) {
        this.checked = Allowed;
        synchronized(this) {
            pendingFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return pendingFlags != 0L;
        }
    }

    /**
     * Overwrites the pending bits with 2; the only mask in executeBindings, 0x3, covers it.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            pendingFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
