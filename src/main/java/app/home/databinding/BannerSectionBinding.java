/*
 * Abstract data-binding class for a featured-title section. It keeps final references to the
 * section's views (a ViewPager2, a DotIndicator and five TextViews in two ConstraintLayouts) and
 * one Section.FeaturedTitle state that a subclass setter fills. The base class is told of zero
 * observable local fields.
 */
package app.home.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.gardarix.yonder.feature.common.view.DotIndicator;
import app.home.uistate.Section;

/**
 * Binding class for banner section UI state.
 */
public abstract class BannerSectionBinding extends ViewDataBinding {

    public final ConstraintLayout root;
    public final DotIndicator dotIndicator;
    public final ConstraintLayout sectionContainer;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView ctaText;
    public final TextView badgeText;
    public final TextView countText;
    public final ViewPager2 pager;

    /**
     * No getter is declared for this state, so callers read the field directly.
     */
    public Section.FeaturedTitle mSectionState;

    /**
     * Each view argument is stored unchanged in the field of the same name. Both root and
     * sectionContainer are ConstraintLayouts, so their order matters.
     */
    public BannerSectionBinding(Object _bindingComponent, View _root,
        ConstraintLayout root, DotIndicator dotIndicator, ConstraintLayout sectionContainer,
        TextView titleText, TextView subtitleText, TextView ctaText, TextView badgeText,
        TextView countText, ViewPager2 pager) {
        super(_bindingComponent, _root, 0);
        this.root = root;
        this.dotIndicator = dotIndicator;
        this.sectionContainer = sectionContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.ctaText = ctaText;
        this.badgeText = badgeText;
        this.countText = countText;
        this.pager = pager;
    }

    public abstract void setSectionState(Section.FeaturedTitle sectionState);

}
