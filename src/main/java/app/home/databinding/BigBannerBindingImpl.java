/*
 * Concrete big banner binding that formats a page indicator from the current page and page count,
 * and shows it only when there is more than one page. Bits 0x1, 0x2 and 0x4 stand for a new page
 * count, a new current page and a full invalidate. executeBindings turns a snapshot of these bits
 * into text and visibility updates. The ViewPager2 is located by id and receives no value here.
 */
package app.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;



import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.feature.common.StringResources;
import com.gardarix.yonder.feature.common.databinding.TextViewBindingAdapters;
import com.gardarix.yonder.feature.common.databinding.ViewBindingAdapters;
import com.gardarix.yonder.feature.home.HomeIds;

public class BigBannerBindingImpl extends BigBannerBinding {

    public static final SparseIntArray viewIds;

    public long dirtyFlags = -1L;

    static {
        viewIds = new SparseIntArray();
        // The pager has no binding expression, so it is found by its id and stored at index 2. The
        // tagged views take indices 0 and 1.
        viewIds.put(HomeIds.big_banner_view_pager, 2);
    }

    public BigBannerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(
                bindingComponent, root, 3, null, viewIds
            ));
    }

    private BigBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent,
            root,
            (MaterialTextView) bindings[1],
            (ViewPager2) bindings[2],
            (ConstraintLayout) bindings[0]);
        // Clears the layout tags that mapBindings used to locate these views.
        this.indicatorText.setTag(null);
        this.bannerContainer.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Integer pageCount = mPageCount;
        Integer currentPage = mCurrentPage;
        String indicatorString = null;
        boolean isVisible = false;

        if ((dirtyFlags & 0x7L) != 0) {
            // safeUnbox turns a null Integer into 0, so an unset count hides the indicator and is
            // formatted as 0.
            int pageCountInt = ViewDataBinding.safeUnbox(pageCount);
            int currentPageInt = ViewDataBinding.safeUnbox(currentPage);
            // This counts only when a new count or a full invalidate is pending. For example, a
            // count of 3 shows the indicator, while a count of 1 or null hides it.
            isVisible = ((dirtyFlags & 0x5L) != 0) && (pageCountInt > 1);
            // Example: with current page 2 and count 5, the arguments go to the format string in
            // that order, 2 then 5.
            indicatorString = this.indicatorText.getResources().getString(StringResources.home_big_banner_indicator_text, currentPageInt, pageCountInt);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapters.setHtmlText(this.indicatorText, indicatorString);
        }
        // A change to the current page alone (0x2) skips this step, so the indicator keeps its
        // last visibility.
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindingAdapters.setVisibility(this.indicatorText, isVisible);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The first pass after construction sees only 0x4, which still passes both masks and
            // sets text and visibility.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
    }

    @Override
    public void setPageCount(Integer PageCount) {
        this.mPageCount = PageCount;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    public void setCurrentPage(Integer CurrentPage) {
        this.mCurrentPage = CurrentPage;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }


}
