/*
 * Binds the promo coin check box layout, which has no binding expressions. The constructor maps
 * the root, check box and text views into an array, hands the typed views to the base class and
 * marks the binding dirty. A rebind only resets the flags, so the views keep whatever state other
 * code gives them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.feature.account.ViewIds;

import binding.BindingTags;

public final class CheckBoxTextBindingImpl extends CheckBoxTextBinding {
    // View ids mapped to their index in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Pending change flags; -1 until the first invalidation
    public long dirtyFlags = -1L;

    static {
        // The check box and text view take slots 1 and 2 of the three-slot array that the
        // constructor builds.
        sViewsWithIds.put(ViewIds.promo_coin_check_box, 1);
        sViewsWithIds.put(ViewIds.promo_coin_text_view, 2);
    }

    public CheckBoxTextBindingImpl(
            final DataBindingComponent module,
            final View parent) {
        this(module, parent, ViewDataBinding.mapBindings(module, parent, 3, null, sViewsWithIds));
    }

    private CheckBoxTextBindingImpl(
            final DataBindingComponent module,
            final View parent,
            final Object[] bindings) {
        super(module, parent, (CheckBox) bindings[1], (MaterialTextView) bindings[2]);
        // Index 0 is the root of the layout
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view under a keyed tag, so it can be looked up from that
        // view later.
        parent.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so clearing the flags is the whole rebind, and
            // hasPendingBindings then reports false.
            dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int field) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, final Object variable) {
        return true;
    }
}
