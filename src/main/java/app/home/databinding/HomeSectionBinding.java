/*
 * Binds a featured-title section state to a card pager layout. setSectionState stores the state,
 * marks bit 1 dirty and schedules a rebind. executeBindings later reads the title, the
 * recommending title's name and sub-genres, and the card count. Bit 2, set by invalidateAll,
 * drives styling such as corner radii; either bit drives the text and visibility updates. The
 * views and mSectionState are inherited fields filled by the superclass constructor.
 */
package app.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.home.uistate.FeaturedTitleCardUiState;
import app.home.uistate.FeaturedTitleRecommendingTitle;
import app.home.uistate.Section;

import com.gardarix.yonder.feature.common.DimenRes;
import com.gardarix.yonder.feature.common.StringResources;
import com.gardarix.yonder.feature.common.databinding.TextViewBindingAdapters;
import com.gardarix.yonder.feature.common.databinding.ViewBindingAdapters;
import com.gardarix.yonder.feature.common.view.DotIndicator;
import com.gardarix.yonder.feature.home.HomeIds;

import adapters.TextBindingAdapter;


import java.util.List;

public final class HomeSectionBinding extends BannerSectionBinding  {

    /**
     * View ids are mapped to slots 7 to 10 so that views are collected by id. The remaining slots
     * are tagged views whose tags the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(HomeIds.view_pager, 7);
        sViewsWithIds.put(HomeIds.text_view_description, 8);
        sViewsWithIds.put(HomeIds.layout_recommend_title, 9);
        sViewsWithIds.put(HomeIds.image_view_arrow, 10);
    }
    public long mDirtyFlags = -1L;
    public HomeSectionBinding(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 11, null, HomeSectionBinding.sViewsWithIds));
    }
    private HomeSectionBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        // Each index must match the view type cast here, so the pager is slot 7, the description 8
        // and the recommend layout 9.
        super(component, view, ((ConstraintLayout) bindings[2]), ((DotIndicator) bindings[4]), ((ConstraintLayout) bindings[9]), ((TextView) bindings[8]), ((TextView) bindings[6]), ((TextView) bindings[3]), ((TextView) bindings[5]), ((TextView) bindings[1]), ((ViewPager2) bindings[7]));
        this.root.setTag(null);
        this.dotIndicator.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.subtitleText.setTag(null);
        this.ctaText.setTag(null);
        this.badgeText.setTag(null);
        this.countText.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets the flags to 2, so the first executeBindings applies the corner radii as well as
        // the text.
        this.invalidateAll();
    }

    @Override
    public final void setSectionState(Section.FeaturedTitle sectionState) {
        this.mSectionState = sectionState;
        synchronized (this) {
            // Or-ing keeps a pending bit 2 from invalidateAll, so a state set before the first
            // bind still gets its styling pass.
            this.mDirtyFlags |= 1L;
        }
        // Notifies property observers with the variable's id before the rebind is scheduled.
        this.notifyPropertyChanged(17);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setter running during binding
            // marks a fresh dirty bit instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Section.FeaturedTitle sectionState = this.mSectionState;
        String sectionStateTitleTitle = null;
        String sectionStateTitleRecommendingTitleTitleName = null;
        List<String> sectionStateTitleRecommendingTitleSubGenreNames = null;
        boolean hasMultipleCards = false;
        boolean hasSubGenres = false;
        // Mask 3 means bit 1 or bit 2, so values are derived on a new state or a full
        // invalidation. With a null state every derived value stays null or false.
        if ((dirtyFlags & 3L) != 0L) {
            FeaturedTitleRecommendingTitle recommendingTitle = null;
            List<FeaturedTitleCardUiState> cards = null;
            if (sectionState != null) {
                // read sectionState.title
                sectionStateTitleTitle = sectionState.getTitle();
                // read sectionState.recommendingTitle
                recommendingTitle = sectionState.getRecommendingTitle();
                // read sectionState.cards
                cards = sectionState.getCards();
            }
            if (recommendingTitle != null) {
                // read sectionState.recommendingTitle.titleName
                sectionStateTitleRecommendingTitleTitleName = recommendingTitle.getTitleName();
                // read sectionState.recommendingTitle.subGenreNames
                sectionStateTitleRecommendingTitleSubGenreNames = recommendingTitle.getSubGenreNames();
            }
            // Example: two cards give size 2, so the dot indicator is shown; one card or null
            // cards give false.
            hasMultipleCards = (cards != null ? cards.size() : 0) > 1;
            // A null or empty sub-genre list gives false, which is passed as the subtitle's
            // visibility.
            hasSubGenres = (sectionStateTitleRecommendingTitleSubGenreNames != null ? sectionStateTitleRecommendingTitleSubGenreNames.size() : 0) > 0;
        }

        // Bit 2 alone applies here, because the corner radii depend only on resources and a plain
        // state change skips them.
        if ((dirtyFlags & 2L) != 0L) {
            ViewBindingAdapters.setCornerRadius(this.root, this.root.getResources().getDimension(DimenRes.default_round_radius));
            ViewBindingAdapters.setCornerRadius(this.ctaText, this.ctaText.getResources().getDimension(DimenRes.default_round_radius));
        }

        if ((dirtyFlags & 3L) != 0L) {
            ViewBindingAdapters.setVisibility(this.dotIndicator, hasMultipleCards);
            ViewBindingAdapters.setVisibility(this.subtitleText, hasSubGenres);
            // Joins the sub-genre names with a separator read from a string resource; a null list
            // reaches the adapter as it is.
            TextViewBindingAdapters.setJoinedText(this.subtitleText, sectionStateTitleRecommendingTitleSubGenreNames, this.subtitleText.getResources().getString(StringResources.issuable_middle_dot_margin));
            TextBindingAdapter.setText(this.badgeText, sectionStateTitleRecommendingTitleTitleName);
            TextBindingAdapter.setText(this.countText, sectionStateTitleTitle);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        return false;
    }
}
