/*
 * Data binding base that keeps the thumbnail and badge views of its layout and the bound ui state.
 */
package itembinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for a title thumbnail with its promotion and state badges, bound from a title ui state; no
 * observable local fields.
 */
public abstract class ImageTextBinding extends ViewDataBinding {
    public final View promotionBadgeView;

    public final View stateBadgeView;

    public final View thumbnailView;

    /**
     * A plain public field, so assigning it triggers nothing by itself.
     */
    public Object uiState;

    public ImageTextBinding(Object bindingComponent, View root, View promotionBadgeView, View stateBadgeView, View thumbnailView) {
        // The third argument is the base's count of observable local fields; with 0, the base
        // watches no fields for changes.
        super(bindingComponent, root, 0);
        this.promotionBadgeView = promotionBadgeView;
        this.stateBadgeView = stateBadgeView;
        this.thumbnailView = thumbnailView;
    }
}
