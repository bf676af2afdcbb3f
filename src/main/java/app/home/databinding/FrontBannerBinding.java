/*
 * Abstract data-binding class for the front banner. It exposes a close button and a banner image,
 * both ShapeableImageView, and holds one FrontBannerUiState that a subclass setter fills and
 * getBannerUiState reads back.
 */
package app.home.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.gardarix.yonder.feature.home.model.FrontBannerUiState;

/**
 * Binding class for front banner UI state.
 */
public abstract class FrontBannerBinding extends ViewDataBinding {

    public final ShapeableImageView closeButton;
    public final ShapeableImageView bannerImage;

    /**
     * Stays null until the setter runs. The concrete binding reads it on each pass.
     */
    public FrontBannerUiState mBannerUiState;

    public FrontBannerBinding(Object _bindingComponent, View _root,
        ShapeableImageView closeButton, ShapeableImageView bannerImage) {
        super(_bindingComponent, _root, 0);
        this.closeButton = closeButton;
        this.bannerImage = bannerImage;
    }

    public abstract void setBannerUiState(FrontBannerUiState bannerUiState);

    public FrontBannerUiState getBannerUiState() {
        return mBannerUiState;
    }
}
