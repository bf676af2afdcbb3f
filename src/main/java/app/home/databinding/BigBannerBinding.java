/*
 * Abstract data-binding class for the big banner pager. It exposes the indicator text, the
 * ViewPager2 and their container, and holds the page count and current page that feed the
 * indicator. Setters are left to the concrete binding, and the getters return the stored Integers
 * as they are.
 */
package app.home.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.textview.MaterialTextView;

/**
 * Binding class for big banner UI state.
 */
public abstract class BigBannerBinding extends ViewDataBinding {

    public final MaterialTextView indicatorText;
    public final ViewPager2 bannerPager;
    public final ConstraintLayout bannerContainer;

    /**
     * These are boxed, so they stay null until set. The concrete binding unboxes a null to 0.
     */
    public Integer mPageCount;
    public Integer mCurrentPage;

    public BigBannerBinding(Object _bindingComponent, View _root,
        MaterialTextView indicatorText, ViewPager2 bannerPager, ConstraintLayout bannerContainer) {
        super(_bindingComponent, _root, 0);
        this.indicatorText = indicatorText;
        this.bannerPager = bannerPager;
        this.bannerContainer = bannerContainer;
    }

    public abstract void setPageCount(Integer pageCount);

    public abstract void setCurrentPage(Integer currentPage);

    public Integer getPageCount() {
        return mPageCount;
    }

    public Integer getCurrentPage() {
        return mCurrentPage;
    }

}
