/*
 * Binding for a usable pass row whose check box and text view are found by view id. Because the
 * layout binds no expressions, executeBindings only clears the dirty bits. The static block fills
 * the id map before any instance calls mapBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.feature.account.ViewIds;
import binding.BindingTags;

public final class UsablePassBindingImpl extends UsablePassBinding {
    /**
     * Maps view ids to binding slots. mapBindings uses it to place the check box in slot 1 and the
     * text view in slot 2.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    public long dirtyFlags;

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        // Returns true for any variable id without storing anything.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L)
                return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting 0x1 keeps hasPendingBindings true until executeBindings clears it.
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object sender, int flag) {
        return false;
    }

    public UsablePassBindingImpl(DataBindingComponent component, View view) {
        // Three slots: the root LinearLayout at 0 and the two id-mapped views at 1 and 2.
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, VIEWS_WITH_IDS));
    }

    private UsablePassBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, (CheckBox) bindings[1],  (MaterialTextView) bindings[2]);

        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        view.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    static {
        // Slots 1 and 2 must match the indexes the constructor casts to CheckBox and
        // MaterialTextView.
        VIEWS_WITH_IDS.put(ViewIds.usable_pass_check_box, 1);
        VIEWS_WITH_IDS.put(ViewIds.usable_pass_text_view, 2);
    }
}
