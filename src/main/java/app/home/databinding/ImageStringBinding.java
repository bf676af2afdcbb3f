/*
 * Loads an image URL string into a ShapeableImageView. setText stores the text in the base field
 * and marks bit 1, while invalidateAll marks bit 2. executeBindings hands the current text to the
 * image-loading adapter when either bit is set.
 */
package app.home.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.gardarix.yonder.feature.common.databinding.ImageViewBindingAdapters;



public final class ImageStringBinding extends StringBindingBase  {

    public long mDirtyFlags = -1L;
    public final ShapeableImageView image;
    public ImageStringBinding(androidx.databinding.DataBindingComponent component, View view) {
        // Two slots, the root at 0 and the image at 1, with no id map, so both views are found
        // through their binding tags.
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, null, null));
    }
    private ImageStringBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        super(view, component);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.image = ((ShapeableImageView) bindings[1]);
        this.image.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void setText(String text) {
        this.text = text;
        synchronized (this) {
            // Or-ing keeps a pending invalidation bit, so setting text before the first bind does
            // not drop it.
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(30);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        String text = null;
        synchronized (this) {
            // Flags are read and cleared under the lock; the text is read afterwards, and a later
            // setText schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        text = this.text;
        if ((dirtyFlags & 3L) != 0L) {
            ImageViewBindingAdapters.loadImageUrl(this.image, text);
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
        return false;
    }
}
