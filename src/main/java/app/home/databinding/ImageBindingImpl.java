/*
 * Concrete image binding that loads mImageUrl into the single ImageView. Bit 0x1 marks a new URL
 * from setImageUrl and 0x2 marks a full invalidate, and either bit reloads the image. A null URL
 * is passed to the loader as it is.
 */
package app.home.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;



import com.gardarix.yonder.feature.common.databinding.ImageViewBindingAdapters;

public class ImageBindingImpl extends ImageBinding {

    /**
     * Every bit starts set. invalidateAll in the constructor narrows them to 0x2 before any pass
     * runs.
     */
    public long dirtyFlags = -1L;

    public ImageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(
                bindingComponent, root, 2, null, null
            ));
    }

    private ImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent,
            root,
            (ImageView) bindings[1]);
        this.imageView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String imageUrl = mImageUrl;
        // Example: calling setImageUrl three times before a pass still yields one snapshot with
        // 0x1, so the image is loaded once, with the last URL.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageViewBindingAdapters.loadImageWithPlaceholder(this.imageView, imageUrl, null, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
    }

    @Override
    public void setImageUrl(String ImageUrl) {
        this.mImageUrl = ImageUrl;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so the URL is set only through setImageUrl.
        return false;
    }


}
