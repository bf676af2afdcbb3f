/*
 * Abstract binding for a library tab screen that exposes previous and next buttons, a tab layout
 * and a ViewPager2, with no observable fields; bind attaches it to an already inflated view.
 */
package app.library.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.gardarix.yonder.feature.common.view.PaddingScalableTabLayout;

public abstract class LibraryTabBinding extends ViewDataBinding {

    public static final int NONE;
    public final AppCompatImageButton previousButton;
    public final AppCompatImageButton nextButton;
    public final PaddingScalableTabLayout tabLayout;
    public final ViewPager2 pager;

    static {
        NONE = 0;
    }

    public LibraryTabBinding(Object bindingComponent, View view, AppCompatImageButton previousButton, AppCompatImageButton nextButton, PaddingScalableTabLayout tabLayout, ViewPager2 pager) {
        // Zero local observable ids, so nothing here is observed.
        super(bindingComponent, view, 0);
        this.previousButton = previousButton;
        this.nextButton = nextButton;
        this.tabLayout = tabLayout;
        this.pager = pager;
    }

    public static LibraryTabBinding bind(View view) {
        // Binds against the fragment_library layout with no binding component and casts the
        // result, so the view must come from that layout.
        return (LibraryTabBinding) ViewDataBinding.bind(null, view, com.gardarix.yonder.feature.library.LibraryLayouts.fragment_library);
    }
}
