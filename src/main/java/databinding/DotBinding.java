/*
 * Binds a styled-text row. A FontColorReplaceDataUiState passed in as variable 73 is pushed into
 * the text view through TextViewBindingAdapters.setStyledText. setVariable stores the state, sets
 * bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2. executeBindings snapshots and
 * clears the flags under the lock, then rebinds the text when either bit is set.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.promotion.IdRes;
import com.gardarix.yonder.feature.common.databinding.TextViewBindingAdapters;
import com.gardarix.yonder.feature.common.uistate.FontColorReplaceDataUiState;

import binding.BindingTags;

public final class DotBinding extends StateTextBaseBinding  {

    /**
     * Maps the dot view's id to binding slot 2, so mapBindings finds that view by id rather than
     * by tag; no field here keeps it.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1L;

    public DotBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Three slots: 0 is the root layout, 1 is the text view, and 2 is the view found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root,  3, null, sViewsWithIds));
    }

    private DotBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Clears the tag that mapBindings used to find the view, now that the reference is held in
        // a field.
        this.textView.setTag(null);
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) { return true; }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        // Bit 0x2 marks a full pass, and the 0x3 mask in executeBindings then refreshes the text
        // even if no state was ever set.
        synchronized(this) { this.dirtyFlags = 2; }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // Only the state variable (id 73) is taken; any other variable is left unclaimed.
        if (variableId != 73) {
            return false;
        }
        this.state = (FontColorReplaceDataUiState) variable;
        synchronized(this) { this.dirtyFlags |= 0x1L; }
        notifyPropertyChanged(73);
        requestRebind();
        return true;
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized(this) {
            // The flags are copied and zeroed together under the lock, so a setVariable that
            // arrives during the view work marks a fresh pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final FontColorReplaceDataUiState state = this.state;

        if ((dirtyFlags & 0x3L) != 0) {
            // Runs with whatever state is stored, including null when setVariable has not been
            // called yet.
            TextViewBindingAdapters.setStyledText(this.textView, state);
        }

    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdRes.dot, 2);
    }
}
