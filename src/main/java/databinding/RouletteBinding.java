/*
 * Abstract base for the roulette promotion template. It holds the roulette view, main image,
 * title, subtitle, left and right images, badge and action button, plus a nullable
 * PromotionTemplateRouletteUiState that subclasses store and bind through setModel.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.gardarix.yonder.feature.common.promotion.RouletteView;
import com.gardarix.yonder.feature.promotion.template.roulette.model.PromotionTemplateRouletteUiState;

public abstract class RouletteBinding extends ViewDataBinding  {

    @NonNull
    public final RouletteView rouletteView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final ImageView rightImage;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final MaterialButton actionButton;

    public RouletteBinding(final Object _bindingComponent, final View _root,
        final RouletteView rouletteView, final ImageView imageView, final TextView titleView,
        final TextView subtitleView, final ImageView leftImage, final ImageView rightImage,
        final ImageView badgeImage, final MaterialButton actionButton) {
        // Zero observed-field slots, so nothing inside the model is observed; only a call to
        // setModel can bring new data to the views.
        super(_bindingComponent, _root, 0);
        this.rouletteView = rouletteView;
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.badgeImage = badgeImage;
        this.actionButton = actionButton;
    }

    @Nullable
    public PromotionTemplateRouletteUiState model;

    public abstract void setModel(@Nullable PromotionTemplateRouletteUiState model);

}
