/*
 * Abstract binding base for one title row. It holds four text views and two image views, plus a
 * nullable ExploreTitleUiState that TitleItemBindingImpl reads in executeBindings to fill them.
 */
package explore.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.explore3.ExploreTitleUiState;

import com.google.android.material.textview.MaterialTextView;

public abstract class TitleItemBinding extends ViewDataBinding {

    @Nullable
    public final MaterialTextView titleView;
    @Nullable
    public final MaterialTextView subtitleView;
    @Nullable
    public final ImageView badgeIcon;
    @Nullable
    public final MaterialTextView ratingView;
    @Nullable
    public final ImageView promoIcon;
    @Nullable
    public final MaterialTextView promoView;
    @Nullable
    public ExploreTitleUiState viewData;

    public TitleItemBinding(Object _bindingComponent, View _root, MaterialTextView titleView, MaterialTextView subtitleView, ImageView badgeIcon, MaterialTextView ratingView, ImageView promoIcon, MaterialTextView promoView) {
        // Passes 0 observed local fields, so changes inside viewData are not watched; the row
        // updates only when setViewData is called again.
        super(_bindingComponent, _root, 0);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.badgeIcon = badgeIcon;
        this.ratingView = ratingView;
        this.promoIcon = promoIcon;
        this.promoView = promoView;
    }

    static {
        DEFAULT_FLAGS = 0;
    }

    /**
     * Implementations store the item, mark it dirty and request a rebind.
     */
    public abstract void setViewData(@Nullable ExploreTitleUiState viewData);

    public static final int DEFAULT_FLAGS;
}
