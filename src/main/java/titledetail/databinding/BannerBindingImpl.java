/*
 * Binds a Genre's name into the title text of the genre item layout. setModel stores the model,
 * sets a dirty bit and requests a rebind. executeBindings then takes and clears the bits and
 * pushes the name through TextBindingAdapter. The constructor maps the views, records itself on
 * the root view and calls invalidateAll, so the first pass writes the text.
 */
package titledetail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.model.Genre;
import adapters.TextBindingAdapter;
import binding.BindingTags;

public final class BannerBindingImpl extends BannerBindingBase {

    @NonNull
    public final MaterialTextView titleText;
    /**
     * Bit 1 is set by setModel and bit 2 by invalidateAll; the constructor overwrites the initial
     * -1 with 2.
     */
    public long dirtyFlags = -1L;

    public BannerBindingImpl(final androidx.databinding.DataBindingComponent component, final View view) {
        super(view, component);
        // Collects the two tagged views of the layout; the fields are assigned from this array.
        Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null, null);

        ((ConstraintLayout) bindings[0]).setTag(null);
        titleText = (MaterialTextView) bindings[1];
        titleText.setTag(null);

        view.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Reads and clears the bits under the lock, so a setModel arriving during the pass leaves
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        Genre model = this.model;
        // Mask 3 covers both bits; a null model passes null text to the adapter.
        String modelName = ((dirtyFlags & 3L) == 0 || model == null) ? null : model.getName();

        if ((dirtyFlags & 3L) != 0) {
            TextBindingAdapter.setText(titleText, modelName);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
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
    public final boolean onFieldChange(final int localFieldId, @Nullable final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object object) {
        // Returns false for every id, so this binding's model is set through setModel, not by
        // variable id.
        return false;
    }

    @Override
    public final void setModel(@Nullable final Genre model) {
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(26);
        requestRebind();
    }

    /**
     * Inflates the genre item layout and binds it with no DataBindingComponent; attachToParent is
     * forwarded unchanged to the inflater.
     */
    public static BannerBindingImpl inflate(final android.view.LayoutInflater inflater, final android.view.ViewGroup parent, final boolean attachToParent) {
        return new BannerBindingImpl(null, inflater.inflate(
                com.gardarix.yonder.feature.titledetail.LayoutResources.item_title_detail_genre, parent, attachToParent));
    }
}
