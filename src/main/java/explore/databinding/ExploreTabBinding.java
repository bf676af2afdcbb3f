/*
 * Abstract binding base for the explore tab layout. It holds the app bar, the included error
 * cover, an image view, the tab layout and the pager as final fields. It also has a nullable
 * uiState that subclasses store in setUiState and read when they bind.
 */
package explore.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.gardarix.yonder.feature.common.databinding.NetworkErrorBindingBase;
import com.gardarix.yonder.feature.common.view.PaddingScalableTabLayout;
import com.gardarix.yonder.feature.common.view.ViewState;

public abstract class ExploreTabBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final NetworkErrorBindingBase errorCover;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final PaddingScalableTabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;
    @Nullable
    public ViewState uiState;

    public ExploreTabBinding(Object _bindingComponent, View _root, AppBarLayout appBarLayout, NetworkErrorBindingBase errorCover, ImageView coverImage, PaddingScalableTabLayout tabLayout, ViewPager2 viewPager) {
        // Passes 1 as the count of observed local fields; in ExploreAppBarBinding, field 0 is the
        // included error cover.
        super(_bindingComponent, _root, 1);
        this.appBarLayout = appBarLayout;
        this.errorCover = errorCover;
        this.coverImage = coverImage;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    static {
        DEFAULT_FLAGS = 0;
    }

    /**
     * Implementations store the state, mark it dirty and request a rebind.
     */
    public abstract void setUiState(@Nullable ViewState uiState);

    public static final int DEFAULT_FLAGS;
}
