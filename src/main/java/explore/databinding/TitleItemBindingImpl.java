/*
 * Fills one title row from an ExploreTitleUiState. setViewData marks bit 0x1 and invalidateAll
 * marks bit 0x2. executeBindings takes and clears the bits, derives the rank text, genre list,
 * badge icon ids, thumbnail, name and completion flag from viewData, and pushes them to the six
 * views through binding adapters. Bit 0x2 also sets a fixed corner radius on promoIcon, so that
 * step runs only on a full invalidation. A null viewData still binds, using empty defaults.
 */
package explore.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.explore3.ExploreTitleUiState;
import app.model.Genre;
import app.model.Thumbnail;
import app.model.Title;

import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.feature.common.DimenRes;
import com.gardarix.yonder.feature.common.StringResources;
import com.gardarix.yonder.feature.common.databinding.ImageViewBindingAdapters;
import com.gardarix.yonder.feature.common.databinding.TextViewBindingAdapters;
import com.gardarix.yonder.feature.common.databinding.ViewBindingAdapters;
import com.gardarix.yonder.feature.common.uistate.PromotionBadge;
import com.gardarix.yonder.feature.common.uistate.StateBadge;
import com.gardarix.yonder.feature.explore.ExploreDimens;

import adapters.TextBindingAdapter;


import java.util.List;

public final class TitleItemBindingImpl extends TitleItemBinding {


    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x2.
     */
    public long dirtyFlags = -1;

    public TitleItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are no includes or id map, so all seven slots come from tagged views, with slot 0
        // being the root ConstraintLayout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7,
                null, null));
    }

    private TitleItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (MaterialTextView) bindings[6], (MaterialTextView) bindings[5], (ImageView) bindings[2], (MaterialTextView) bindings[3], (ImageView) bindings[1], (MaterialTextView) bindings[4]);
        // Clears the tags left by inflation on each bound view and on the root body.
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        ConstraintLayout body = (ConstraintLayout) bindings[0];
        body.setTag(null);
        this.badgeIcon.setTag(null);
        this.ratingView.setTag(null);
        this.promoIcon.setTag(null);
        this.promoView.setTag(null);

        // Stores this binding on the root view so it can be looked up from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setViewData(@Nullable ExploreTitleUiState viewData) {
        this.viewData = viewData;
        // Sets 0x1 under the same lock that executeBindings uses to read and clear the bits.
        synchronized(this) {
            dirtyFlags |= 0x01L;
        }
        notifyPropertyChanged(73);
        requestRebind();
    }

    /**
     * Every variable id goes to setViewData, so the object must be an ExploreTitleUiState or null,
     * or the cast throws ClassCastException; the result is always true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        setViewData((ExploreTitleUiState) variable);
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits in one locked step, so a concurrent setViewData is kept for
        // the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ExploreTitleUiState viewData = this.viewData;


        // These defaults are used when viewData is null: titleView hidden, no genres, icon id 0,
        // no thumbnail or name, and the rank shown as "0".
        String viewDataRankString = null;
        int stateBadgeIcon = 0;
        String titleText = null;
        int promoBadgeIcon = 0;
        Thumbnail promoIconThumbnail = null;
        boolean titleButtonsVisible = false;
        List<Genre> genres = null;
        // Mask 0x3 recomputes everything on a new viewData (0x1) or a full invalidation (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
            Integer viewDataRank = null;
            StateBadge viewDataStateBadge = null;
            PromotionBadge viewDataPromotionBadge = null;
            Title viewDataTitle = null;

            if (viewData != null) {
                // read viewData.rank
                viewDataRank = viewData.getRank();
                // read viewData.stateBadge
                viewDataStateBadge = viewData.getStateBadge();
                // read viewData.promotionBadge
                viewDataPromotionBadge = viewData.getPromotionBadge();
                // read viewData.title
                viewDataTitle = viewData.getTitle();

                // the main genre is shown only for ranked titles, otherwise the sub genres
                genres = androidx.compose.foundation.e_2.w0(viewData.getMainGenre());
                if ((viewData.getRank() != null ? 1 : 0) == 0) {
                    genres = null;
                }

                // A ranked title also falls back to subGenres when w0 returns null for its main
                // genre.
                if (genres == null) {
                    // read viewData.subGenres
                    List<Genre> viewDataSubGenres = viewData.getSubGenres();
                    genres = viewDataSubGenres;
                }
            }

            // read ViewDataBinding.safeUnbox(viewData.rank)
            int viewDataRankValue = ViewDataBinding.safeUnbox(viewDataRank);
            // read viewData.stateBadge.getResId()
            stateBadgeIcon = viewDataStateBadge != null ? viewDataStateBadge.getResId() : 0;
            // read viewData.promotionBadge.getResId()
            promoBadgeIcon = viewDataPromotionBadge != null ? viewDataPromotionBadge.getResId() : 0;
            // The completion flag drives titleView visibility, the thumbnail goes to promoIcon and
            // the name goes to promoView.
            if (viewDataTitle != null) {
                // read viewData.title.isCompleted
                boolean titleIsCompleted = viewDataTitle.isCompleted();
                // read viewData.title.thumbnail
                promoIconThumbnail = viewDataTitle.getThumbnail();
                // read viewData.title.name
                titleText = viewDataTitle.getName();


                // read (viewData.title.isCompleted)
                titleButtonsVisible = titleIsCompleted;
            }
            // safeUnbox turns a null rank into 0, so an unranked title or a null viewData shows
            // "0", while rank 3 shows "3".
            viewDataRankString = String.valueOf(viewDataRankValue);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // titleView is visible when the title is completed. subtitleView gets the genres with
            // the middle-dot separator string, badgeIcon the promotion badge icon and ratingView
            // the rank text. promoIcon gets the thumbnail, and promoView gets the name with the
            // state badge icon and two spacing dimensions.
            ViewBindingAdapters.setVisibility(this.titleView, titleButtonsVisible);
            TextViewBindingAdapters.setTextFromItems(this.subtitleView, genres, this.subtitleView.getResources().getString(StringResources.issuable_middle_dot_margin));
            ImageViewBindingAdapters.setImageResource(this.badgeIcon, promoBadgeIcon);
            TextBindingAdapter.setText(this.ratingView, viewDataRankString);
            ImageViewBindingAdapters.loadImageFromItem(this.promoIcon, promoIconThumbnail);
            TextViewBindingAdapters.setTextWithIcon(this.promoView, titleText, stateBadgeIcon, this.promoView.getResources().getDimension(ExploreDimens.explore_title_badge_spacing), this.promoView.getResources().getDimension(ExploreDimens.explore_title_badge_inset_top));
        }
            // Runs only on a full invalidation because the radius is a fixed dimension resource.
            if ((dirtyFlags & 0x2L) != 0) {
                ViewBindingAdapters.setCornerRadius(this.promoIcon, this.promoIcon.getResources().getDimension(DimenRes.default_round_radius));
            }
    }

    /**
     * There are no includes, so only this binding's own bits count.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Assigns 0x2, which drops older bits; the 0x3 mask in executeBindings means the data is
     * rebound as well.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * No observable fields are registered, so there is never a change to react to.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
