/*
 * Abstract data-binding base that holds the banner variable and the layout's ImageView. It passes
 * 0 to ViewDataBinding as its count of observed local fields.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.gardarix.yonder.feature.promotion.template.normal.model.PromotionComponentUiState;

public abstract class BannerBindingBase extends ViewDataBinding {

    public PromotionComponentUiState.Banner mBanner;

    public final ImageView imageView;

    public BannerBindingBase(Object bindingComponent, View root, ImageView imageView) {
        super(bindingComponent, root, 0);
        this.imageView = imageView;
    }

}
