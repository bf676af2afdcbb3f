/*
 * Declares the base binding for one countdown-deal list row: six final view references, a mutable
 * uiState, and an abstract setter that subclasses use to store the state and schedule a rebind.
 * The static inflate call hands the row layout resource to ViewDataBinding.inflateInternal with no
 * binding component and casts the result to this type, so the layout must produce a subclass of
 * it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.feature.promotion.countdowndeal.model.CountdownDealListItemDataUiState;

import app.promotion.LayoutRes;

public abstract class CountdownDealListItemBinding extends ViewDataBinding {

    public static final int BINDING_INDEX = 0;

    public final ShapeableImageView thumbnailImage;

    public final MaterialTextView titleText;

    public final MaterialTextView subtitleText;

    public final MaterialTextView priceText;

    public final ShapeableImageView iconImage;

    public final MaterialTextView discountBadge;

    public CountdownDealListItemDataUiState uiState;

    /**
     * Arguments are taken by position, and several share a type (the two image views, and the four
     * text views), so swapping two of the same type would compile and silently bind the wrong
     * views.
     */
    public CountdownDealListItemBinding(View root,
                                  ShapeableImageView thumbnailImage,
                                  ShapeableImageView iconImage,
                                  MaterialTextView titleText,
                                  MaterialTextView subtitleText,
                                  MaterialTextView priceText,
                                  MaterialTextView discountBadge,
                                  Object bindingComponent) {
        super(bindingComponent, root, BINDING_INDEX);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.thumbnailImage = thumbnailImage;
        this.discountBadge = discountBadge;
        this.iconImage = iconImage;
    }

    public abstract void setUiState(CountdownDealListItemDataUiState uiState);

    public static CountdownDealListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (CountdownDealListItemBinding) ViewDataBinding.inflateInternal(inflater,
                LayoutRes.item_countdown_deal_list_item, root, attachToRoot, null);
    }
}
