/*
 * Shows a banner from a TorreTiaUiState. setVariable stores the state and marks bit 1,
 * invalidateAll marks bit 2, and executeBindings reads the state's banner to load its image, set
 * its two texts and toggle the container's visibility. The image and text view fields and the
 * uiState field come from ImageTextBinding; this class adds only the container reference and
 * dirtyFlags.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.torretia.TorreTiaBannerUiState;
import app.torretia.TorreTiaUiState;
import shared.ImageTextBinding;
import adapters.TextBindingAdapter;
import binding.BindingTags;
import com.gardarix.yonder.feature.common.databinding.ImageViewBindingAdapters;
import com.gardarix.yonder.feature.common.databinding.ViewBindingAdapters;

public final class ImageTextBindingImpl extends ImageTextBinding {

    public long dirtyFlags = -1L;

    public final ConstraintLayout container;

    public ImageTextBindingImpl(DataBindingComponent bindingComponent,
                                View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private ImageTextBindingImpl(DataBindingComponent bindingComponent,
                                 View root,
                                 Object[] bindings) {
        // Slot 1 is the image, slot 3 becomes textView and slot 2 becomes secondaryView; slot 0 is
        // the ConstraintLayout kept as container.
        super(
                bindingComponent,
                root,
                (ImageView) bindings[1],
                (MaterialTextView) bindings[3],
                (MaterialTextView) bindings[2]
        );
        ((ImageView) this.imageView).setTag(null);
        ((MaterialTextView) this.textView).setTag(null);
        ((MaterialTextView) this.secondaryView).setTag(null);

        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);

        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        String subtitle = null;
        String title = null;
        boolean bannerVisible = false;
        String imageUrl = null;
        TorreTiaUiState state;

        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }

        // Because of this cast, uiState must hold a TorreTiaUiState or null whenever bindings run.
        state = (TorreTiaUiState) uiState;
        long flags = dirty & 3L;

        if (flags != 0L) {
            // A null state and a state with no banner are handled the same way: all three strings
            // stay null and bannerVisible stays false.
            TorreTiaBannerUiState banner = (state != null) ? state.getBanner() : null;

            if (banner != null) {
                subtitle = banner.getDescription();
                imageUrl = banner.getImageUrl();
                title = banner.getTitle();
            }

            // Example: a banner with a title and a description gives bannerVisible true. If the
            // state then changes to one with no banner, the texts and image URL are passed as null
            // and the container is given false.
            bannerVisible = banner != null;
        }

        if (flags != 0L) {
            ImageViewBindingAdapters.loadImageUrl((ImageView) imageView, imageUrl);
            // The banner's description goes to textView, and its title goes to secondaryView.
            TextBindingAdapter.setText((MaterialTextView) textView, subtitle);
            TextBindingAdapter.setText((MaterialTextView) secondaryView, title);
            ViewBindingAdapters.setVisibility(container, bannerVisible);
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
        // The cast fails with ClassCastException if value is not a TorreTiaUiState.
        uiState = (TorreTiaUiState) value;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(73);
        requestRebind();
        return true;
    }

}
