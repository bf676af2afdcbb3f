/*
 * Fills a countdown-deal row from its uiState. setUiState stores the state, sets bit 1 of
 * dirtyFlags and requests a rebind, while invalidateAll sets bit 2. executeBindings later takes
 * and clears the flags under the object lock, reads the state, and pushes text, images and badge
 * icons into the views through the binding adapters. Bit 2 also applies the thumbnail's corner
 * radius, and dirtyFlags is the only state the setter, invalidateAll and executeBindings share.
 */
package databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.feature.common.StringResources;
import com.gardarix.yonder.feature.common.uistate.PromotionBadge;
import com.gardarix.yonder.feature.common.uistate.StateBadge;
import com.gardarix.yonder.feature.promotion.countdowndeal.model.CountdownDealListItemDataUiState;

import app.model.Thumbnail;
import app.promotion.DimenRes;
import adapters.TextBindingAdapter;
import binding.BindingTags;
import com.gardarix.yonder.feature.common.databinding.TextViewBindingAdapters;
import com.gardarix.yonder.feature.common.databinding.ViewBindingAdapters;
import com.gardarix.yonder.feature.common.databinding.ImageViewBindingAdapters;

public final class CountdownDealListItemBindingImpl extends CountdownDealListItemBinding {

    /**
     * Starts with every bit set, so hasPendingBindings reports work before the constructor's
     * invalidateAll narrows the value to 2.
     */
    public long dirtyFlags = -1L;

    public CountdownDealListItemBindingImpl(DataBindingComponent bindingComponent,
                                            View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null));
    }

    private CountdownDealListItemBindingImpl(DataBindingComponent bindingComponent,
                                             View root,
                                             Object[] bindings) {
        // Slot order is 1 thumbnail, 2 icon, 3 discount badge, 4 price, 5 title, 6 subtitle, and
        // slot 0 is the ConstraintLayout root; the superclass constructor takes the views in a
        // different order, so each index is matched to its parameter here.
        super(
                root,
                (ShapeableImageView) bindings[1],
                (ShapeableImageView) bindings[2],
                (MaterialTextView) bindings[5],
                (MaterialTextView) bindings[6],
                (MaterialTextView) bindings[4],
                (MaterialTextView) bindings[3],
                bindingComponent
        );
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.priceText.setTag(null);
        this.thumbnailImage.setTag(null);
        this.discountBadge.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.iconImage.setTag(null);

        // Tags the root with this binding so it can be found again from the view; invalidateAll
        // then schedules the first full bind.
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        int resId = 0;
        int countdownTime = 0;
        StateBadge stateBadge = null;
        PromotionBadge promotionBadge = null;
        String priceStr = null;
        String titleStr = null;
        Thumbnail thumbnail = null;
        int stateBadgeResId = 0;
        String titleValue = null;
        int promotionBadgeResId = 0;
        CountdownDealListItemDataUiState state;

        // Copying and zeroing the flags under the lock means a setUiState arriving during the rest
        // of this pass sets a fresh bit and requests another pass instead of being lost.
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }

        state = uiState;
        // Mask 3 covers both the setter's bit 1 and invalidateAll's bit 2, so either event rebinds
        // all the views.
        long flags = dirty & 3L;

        if (flags != 0L) {
            // With a null state every value keeps its default: null strings and thumbnail, 0 for
            // the count and resId, and null badges, which the lines below turn into 0 resource
            // ids.
            if (state != null) {
                priceStr = state.genreString(getRoot().getContext());
                titleStr = state.getTitle();
                stateBadge = state.getStateBadge();
                thumbnail = state.getDealStatus();
                countdownTime = state.getImageWidth();
                resId = state.getImageHeight();
                promotionBadge = state.getPromotionBadge();
            }

            stateBadgeResId = stateBadge != null ? stateBadge.getResId() : 0;
            // Formats the free-episode string with countdownTime and appends the " ･ "
            // separator; this runs even when the state is null, with a count of
            // 0.
            titleValue = (this.titleText.getResources().getString(
                    StringResources.home_countdown_deal_free_episode,
                    Integer.valueOf(countdownTime)
            ) + " \uff65 ");
            promotionBadgeResId = (promotionBadge == null) ? 0 : promotionBadge.getResId();
        }

        if (flags != 0L) {
            // The names cross over here: titleValue goes to titleText, resId to subtitleText
            // through setCountdownDealDay, priceStr to priceText, and titleStr becomes the
            // discountBadge text next to the state-badge icon.
            TextBindingAdapter.setText(titleText, titleValue);
            TextViewBindingAdapters.setCountdownDealDay(subtitleText, resId);
            TextBindingAdapter.setText(priceText, priceStr);
            ImageViewBindingAdapters.loadImageFromItem(thumbnailImage, thumbnail);
            TextViewBindingAdapters.setTextWithIcon(
                    this.discountBadge,
                    titleStr,
                    stateBadgeResId,
                    discountBadge.getResources().getDimension(DimenRes.countdown_deal_list_item_badge_right_inset),
                    discountBadge.getResources().getDimension(DimenRes.countdown_deal_list_item_badge_top_inset)
            );

            ImageViewBindingAdapters.setImageResource(this.iconImage, promotionBadgeResId);
        }

        // Only on the first binding after invalidateAll()
        if ((dirty & 2L) != 0L) {
            ViewBindingAdapters.setCornerRadius(
                    thumbnailImage,
                    thumbnailImage.getResources().getDimension(
                            com.gardarix.yonder.feature.common.DimenRes.default_round_radius
                    )
            );
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * No observable fields are registered, so no field change ever triggers a rebind.
     */
    @Override
    public final boolean onFieldChange(int id, Object object, int index) {
        return false;
    }

    /**
     * Always returns false, so the state can be set only through setUiState.
     */
    @Override
    public final boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public final void setUiState(CountdownDealListItemDataUiState uiState) {
        this.uiState = uiState;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // Notifies observers of this binding about property id 17 before scheduling
        // executeBindings.
        notifyPropertyChanged(17);
        requestRebind();
    }
}
