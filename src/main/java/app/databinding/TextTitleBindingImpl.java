/*
 * Binds a title row whose text and divider group show only while a text is set. setText stores the
 * string and sets bit 1, and invalidateAll sets bit 2. On either bit, executeBindings sets the
 * group's visibility from whether the text is non-null and passes the text to the title view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.feature.account.ViewIds;
import com.gardarix.yonder.feature.common.databinding.ViewBindingAdapters;

import adapters.TextBindingAdapter;
import binding.BindingTags;

public final class TextTitleBindingImpl extends TextTitleBinding {
    // View ids mapped to their index in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Pending change flags; -1 until the first invalidation
    public long dirtyFlags = -1L;
    public final Group group;

    static {
        // Only the divider is mapped by id, to slot 3 of the four-slot array; slots 0 to 2 hold
        // the root, the title and the group.
        sViewsWithIds.put(ViewIds.specific_title_divider, 3);
    }

    public TextTitleBindingImpl(
            final DataBindingComponent module,
            final View parent) {
        this(module, parent, ViewDataBinding.mapBindings(module, parent, 4, null, sViewsWithIds));
    }

    private TextTitleBindingImpl(
            final DataBindingComponent module,
            final View parent,
            final Object[] bindings) {
        super(module, parent, (MaterialTextView) bindings[1]);

        MaterialDivider materialDivider = (MaterialDivider) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag(null);

        group = (Group) bindings[2];
        group.setTag(null);

        titleView.setTag(null);

        parent.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String textString;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        textString = text;
        // Mask 3 covers bit 1 from setText and bit 2 from invalidateAll.
        long condition = dirtyFlags & 3L;
        boolean stringValid = false;
        if (condition != 0L) {
            // Example: setText(null) sets bit 1, stringValid stays false and the group hides; any
            // non-null string shows it.
            if (textString != null) {
                stringValid = true;
            }
        } else {
            stringValid = false;
        }

        if (condition != 0L) {
            // The group is visible only while a text is set
            ViewBindingAdapters.setVisibility(group, stringValid);
            TextBindingAdapter.setText(titleView, textString);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone triggers the same block as bit 1. The first pass therefore applies the
            // current text, which is still null after construction, and hides the group.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int field) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, final Object variable) {
        // Returns false for every id, so the text can be set only through setText.
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void setText(final String text) {
        this.text = text;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(70);
        requestRebind();
    }
}
