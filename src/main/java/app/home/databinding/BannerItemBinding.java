/*
 * Abstract data-binding class for the big banner item layout. It holds one HomeBigBannerUiState,
 * leaves the setter to the concrete binding and inflates the layout through ViewDataBinding.
 */
package app.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.home.uistate.HomeBigBannerUiState;

/**
 * Binding class for banner item UI state.
 */
public abstract class BannerItemBinding extends ViewDataBinding {

    public HomeBigBannerUiState mBannerItemUiState;

    public BannerItemBinding(View _root, Object _bindingComponent) {
        // The 0 tells the base class there are no observable local fields, so changes inside the
        // state object are never watched.
        super(_bindingComponent, _root, 0);
    }

    public abstract void setBannerItemUiState(HomeBigBannerUiState bannerItemUiState);

    public HomeBigBannerUiState getBannerItemUiState() {
        return mBannerItemUiState;
    }

    /**
     * Passes null as the binding component. The cast holds only when the inflated layout's binding
     * extends this class.
     */
    public static BannerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (BannerItemBinding) ViewDataBinding.inflateInternal(inflater,
                com.gardarix.yonder.feature.home.R.layout.item_home_big_banner, root, attachToRoot, null);
    }

}
