/*
 * Abstract data-binding class for the home screen. It covers an app bar with account and search
 * buttons, a swipe-to-refresh RecyclerView and two included network error covers, all steered by
 * one ViewState. The concrete binding picks which cover is visible from the state's subtype.
 */
package app.home.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.gardarix.yonder.feature.common.databinding.NetworkErrorBindingBase;
import com.gardarix.yonder.feature.common.view.ViewState;

/**
 * Binding class for home screen layout.
 */
public abstract class HomeContentBinding extends ViewDataBinding {

    public final AppBarLayout appBar;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final NetworkErrorBindingBase errorCoverTop;
    public final NetworkErrorBindingBase errorCoverBottom;
    public final ImageView accountButton;
    public final ImageView searchButton;
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * No getter is declared here. The state arrives through setUiState.
     */
    public ViewState mUiState;

    public HomeContentBinding(Object _bindingComponent, View _root,
        AppBarLayout appBar, androidx.recyclerview.widget.RecyclerView recyclerView,
        NetworkErrorBindingBase errorCoverTop, NetworkErrorBindingBase errorCoverBottom,
        ImageView accountButton, ImageView searchButton, SwipeRefreshLayout swipeRefresh) {
        // Declares two observable local fields, which the concrete onFieldChange handles as local
        // ids 0 and 1.
        super(_bindingComponent, _root, 2);
        this.appBar = appBar;
        this.recyclerView = recyclerView;
        this.errorCoverTop = errorCoverTop;
        this.errorCoverBottom = errorCoverBottom;
        this.accountButton = accountButton;
        this.searchButton = searchButton;
        this.swipeRefresh = swipeRefresh;
    }

    public abstract void setUiState(ViewState uiState);

}
