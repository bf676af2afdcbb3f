/*
 * Concrete banner item binding that loads the state's main image URL into the one ImageView. Bit
 * 0x1 marks a new state from setBannerItemUiState and bit 0x2 marks a full invalidate, and either
 * bit makes executeBindings reload the image. Setters only mark bits and request a rebind, so the
 * view is touched only inside executeBindings.
 */
package app.home.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;



import com.gardarix.yonder.feature.common.databinding.ImageViewBindingAdapters;
import app.home.uistate.HomeBigBannerUiState;

public class BannerItemBindingImpl extends BannerItemBinding {

    public final ImageView bannerImage;

    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces it with 0x2, so the
     * first pass loads the image.
     */
    public long dirtyFlags = -1L;

    public BannerItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(
                bindingComponent, root, 2, null, null
            ));
    }

    /**
     * mapBindings walks two views: index 0 is the root ConstraintLayout and index 1 is the banner
     * image.
     */
    private BannerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root,
            bindingComponent);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.bannerImage = (ImageView) bindings[1];
        this.bannerImage.setTag(null);
        // Lets the data-binding library find this binding again from its root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Takes a snapshot and clears it under the lock, so bits that a setter marks during this
        // pass are kept for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HomeBigBannerUiState bannerItemUiState = mBannerItemUiState;
        String bigBannerDataBannerText = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null state leaves the URL null, and that null still reaches the loader below.
            if (bannerItemUiState != null) {
                bigBannerDataBannerText = bannerItemUiState.getBigBannerData().getMainImageUrl();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The banner's main image is passed as the image source to the loader.
            ImageViewBindingAdapters.loadImageWithPlaceholder(this.bannerImage, bigBannerDataBannerText, null, null);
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
            // No observable fields are registered, so there is never a field change to handle.
            return false;
    }

    @Override
    public void setBannerItemUiState(HomeBigBannerUiState BannerItemUiState) {
        // The field is written before the bit is set and the rebind is requested, so the next pass
        // reads the new state.
        this.mBannerItemUiState = BannerItemUiState;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id, so the state can be set only through the typed setter.
        return false;
    }


}
