/*
 * Binds the title of a promotion header into one text view. setVariable casts and stores the
 * header and sets dirty bit 1, while invalidateAll sets bit 2. executeBindings reads the title
 * whenever either bit was set, and passes null when no header is set.
 */
package databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.feature.promotion.template.normal.model.PromotionComponentUiState;

import adapters.TextBindingAdapter;
import binding.BindingTags;

public final class PromotionSubtitleBindingImpl extends PromotionSubtitleBinding {

    public long dirtyFlags = -1L;

    public final MaterialTextView text;

    public PromotionSubtitleBindingImpl(DataBindingComponent bindingComponent,
                                        View root) {
        super(
                root,
                bindingComponent
        );

        // The views are mapped after the super call because the superclass takes only the root;
        // slot 0 is the ConstraintLayout and slot 1 is the title text.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null);

        ((ConstraintLayout) bindings[0]).setTag(null);
        this.text = (MaterialTextView) bindings[1];
        this.text.setTag(null);

        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        String titleData = null;
        PromotionComponentUiState.Header state;

        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }

        state = uiState;
        long flags = dirty & 3;

        if (flags != 0L) {
            // If the header is null, titleData stays null and null is still passed to the adapter,
            // rather than the update being skipped.
            if (state != null) {
               titleData = state.getTitle();
            }
        }

        if (flags != 0L) {
            TextBindingAdapter.setText(text, titleData);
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
        // Any variable id is accepted. A value of another type throws ClassCastException before
        // the dirty bit is set.
        uiState = (PromotionComponentUiState.Header) value;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(73);
        requestRebind();
        return true;
    }
}
