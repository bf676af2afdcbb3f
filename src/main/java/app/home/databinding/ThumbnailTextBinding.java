/*
 * Binds a genre item to an image and a title. setItem stores the state and marks bit 1, and
 * invalidateAll marks bit 2. executeBindings reads the genre name and image URL, then hands them
 * to the image and text adapters. Bit 2 alone also rounds the image's corners.
 */
package app.home.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.feature.common.DimenRes;
import com.gardarix.yonder.feature.common.databinding.ImageViewBindingAdapters;
import com.gardarix.yonder.feature.common.databinding.ViewBindingAdapters;

import app.home.uistate.HomeGenreUiState;

import adapters.TextBindingAdapter;


public final class ThumbnailTextBinding extends ThumbnailTextBindingBase  {

    public final ShapeableImageView image;
    public final MaterialTextView title;
    public long mDirtyFlags = -1L;
    public ThumbnailTextBinding(androidx.databinding.DataBindingComponent component, View view) {
        // Three slots from binding tags: the root at 0, the image at 1 and the title at 2.
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, null));
    }
    private ThumbnailTextBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        super(view, component);
        this.image = ((ShapeableImageView) bindings[1]);
        this.image.setTag(null);
        this.title = ((MaterialTextView) bindings[2]);
        this.title.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void setItem(HomeGenreUiState item) {
        this.item = item;
        synchronized (this) {
            // Or-ing keeps a pending invalidation bit, so the first pass still applies the corner
            // radius.
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(26);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        String itemGenreNameGet = null;
        String itemGenreImageUrlGet = null;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a setItem during binding schedules
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        HomeGenreUiState item = this.item;
        // With a null item both values stay null and are passed to the adapters as they are.
        if ((dirtyFlags & 3L) != 0L) {
            if (item != null) {
                // read item.genreName
                itemGenreNameGet = item.getGenreName();
                // read item.genreImageUrl
                itemGenreImageUrlGet = item.getGenreImageUrl();
            }
        }

        // Example: after invalidateAll the flags are 2, so the radius, text and image are all
        // applied; a later setItem gives 1, and only the text and image are set.
        if ((dirtyFlags & 2) != 0) {
            ViewBindingAdapters.setCornerRadius(this.image, this.image.getResources().getDimension(DimenRes.default_round_radius));
        }

        if ((dirtyFlags & 3) != 0) {
            ImageViewBindingAdapters.loadImageWithPlaceholder(this.image, itemGenreImageUrlGet, null, null);
            TextBindingAdapter.setText(this.title, itemGenreNameGet);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Returns false for every variable id, so generic setVariable calls do not set the item
        // and setItem must be used.
        return false;
    }
}
