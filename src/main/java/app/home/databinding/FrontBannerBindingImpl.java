/*
 * Concrete front banner binding that rounds the banner image's corners with a fixed dimension and
 * loads the state's image URL into it. Bit 0x1 marks a new state and 0x2 marks a full invalidate.
 * The corner radius is applied only on a full invalidate, while the image reloads on either bit.
 * The close button is mapped by id and gets no binding.
 */
package app.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;



import com.google.android.material.imageview.ShapeableImageView;
import com.gardarix.yonder.feature.common.DimenRes;
import com.gardarix.yonder.feature.common.databinding.ImageViewBindingAdapters;
import com.gardarix.yonder.feature.common.databinding.ViewBindingAdapters;
import com.gardarix.yonder.feature.home.HomeIds;
import com.gardarix.yonder.feature.home.model.FrontBannerUiState;

public class FrontBannerBindingImpl extends FrontBannerBinding {

    public static final SparseIntArray viewIds;

    public long dirtyFlags = -1L;

    static {
        viewIds = new SparseIntArray();
        // The close button has no expression, so it is found by id at index 2. Index 1 is the
        // tagged banner image.
        viewIds.put(HomeIds.front_banner_close, 2);
    }

    public FrontBannerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(
                bindingComponent, root, 3, null, viewIds
            ));
    }

    private FrontBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent,
            root,
            (ShapeableImageView) bindings[2],
            (ShapeableImageView) bindings[1]);
        this.bannerImage.setTag(null);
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
        FrontBannerUiState bannerUiState = mBannerUiState;
        String bannerImageUrl = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null state leaves the URL null, and the loader still receives it.
            if (bannerUiState != null) bannerImageUrl = bannerUiState.getBannerImageUrl();
        }
        // The radius depends only on resources, so a new state does not apply it again.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindingAdapters.setCornerRadius(this.bannerImage,
                this.bannerImage.getResources().getDimension(DimenRes.default_round_radius));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageViewBindingAdapters.loadImageWithPlaceholder(this.bannerImage, bannerImageUrl, null, null);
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
            // Setting only 0x2 means the first pass both applies the radius and loads the image.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
    }

    @Override
    public void setBannerUiState(FrontBannerUiState BannerUiState) {
        this.mBannerUiState = BannerUiState;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ignores variableId and casts the value. Null clears the state, and a value of another
        // type throws ClassCastException.
        setBannerUiState((FrontBannerUiState) variable);
        return true;
    }


}
