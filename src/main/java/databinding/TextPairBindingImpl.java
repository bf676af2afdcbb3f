/*
 * Writes a TopicName's title and subtitle into two text views. setVariable stores the value and
 * marks bit 1, while invalidateAll marks bit 2. On either bit, executeBindings copies both
 * strings, or writes null to both when no value is set.
 */
package databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.torretia.TorreTiaItem;
import adapters.TextBindingAdapter;
import binding.BindingTags;

public final class TextPairBindingImpl extends TextPairBinding {

    public long dirtyFlags = -1L;

    public TextPairBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private TextPairBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes titleText and slot 1 becomes subtitleText; slot 0 is the ConstraintLayout
        // root.
        super(
                bindingComponent,
                root,
                (MaterialTextView) bindings[2],
                (MaterialTextView) bindings[1]
        );

        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);

        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        String title = null;
        String subtitle = null;
        TorreTiaItem.TopicName pair;

        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        pair = uiState;
        long flags = dirty & 3;
        // Example: a TopicName with title "A" and subtitle "B" sets both texts. Setting null
        // afterwards passes null for both, because the writes below run whenever the flags are
        // set, whatever pair holds.
        if (flags != 0L && pair != null) {
            title = pair.getTitle();
            subtitle = pair.getSubTitle();
        }

        if (flags != 0L) {
            TextBindingAdapter.setText(titleText, title);
            TextBindingAdapter.setText(subtitleText, subtitle);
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
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int id, Object object, int index) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // The variable id is not checked, and a value that is not a TopicName throws
        // ClassCastException.
        uiState = (TorreTiaItem.TopicName) value;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(73);
        requestRebind();
        return true;
    }

}
