/*
 * Declares the views and the SubscribedViewModel slot of the subscribed-list screen's binding,
 * plus a bind helper that attaches a binding to an already inflated view. Subclasses implement
 * setViewModel, and getViewModel returns the stored field. mUiState is plain storage beside the
 * data-binding machinery: setUiState writes it without marking anything dirty or requesting a
 * rebind, so changing it does not by itself update any view.
 */
package app.library.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.feature.common.databinding.NetworkErrorBindingBase;
import com.gardarix.yonder.feature.library.subscribed.SubscribedViewModel;

public abstract class SubscribedBinding extends ViewDataBinding {

    public static final int DEFAULT_ID = 0;

    public SubscribedViewModel subscribedViewModel;
    public final AppBarLayout appBarLayout;
    public final NetworkErrorBindingBase emptyStateLayout;
    public final NetworkErrorBindingBase loginStateLayout;
    public final NetworkErrorBindingBase networkErrorLayout;
    public final RecyclerView recyclerView;
    public final MaterialTextView textViewSortType;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final MaterialTextView textViewEdit;
    public SubscribedBinding(Object bindingComponent, View root, AppBarLayout appBarLayout, NetworkErrorBindingBase emptyStateLayout, NetworkErrorBindingBase loginStateLayout, NetworkErrorBindingBase networkErrorLayout, RecyclerView recyclerView, MaterialTextView textViewSortType, SwipeRefreshLayout swipeRefreshLayout, MaterialTextView textViewEdit) {
        // Five local observable slots are reserved; SubscribedBindingImpl uses slot 0 for the sort
        // flow, slots 1 to 3 for the include handlers and slot 4 for the view-state flow.
        super(bindingComponent, root, 5);
        this.appBarLayout = appBarLayout;
        this.emptyStateLayout = emptyStateLayout;
        this.loginStateLayout = loginStateLayout;
        this.networkErrorLayout = networkErrorLayout;
        this.recyclerView = recyclerView;
        this.textViewSortType = textViewSortType;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.textViewEdit = textViewEdit;
    }

    public abstract void setViewModel(SubscribedViewModel subscribedViewModel);

    public com.gardarix.yonder.feature.library.subscribed.SubscribedViewModel getViewModel() {
        return subscribedViewModel;
    }

    public static SubscribedBinding bind(android.view.View view) {
        // Passes no DataBindingComponent and casts the result, so the cast holds only if the
        // binding created for fragment_subscribed is a SubscribedBinding.
        return (SubscribedBinding) ViewDataBinding.bind(null, view, com.gardarix.yonder.feature.library.LibraryLayouts.fragment_subscribed);
    }

    /**
     * The view state the fragment last handed in; the layout itself follows the model's flows.
     */
    public com.gardarix.yonder.feature.common.view.ViewState mUiState;

    public com.gardarix.yonder.feature.common.view.ViewState getUiState() {
        return mUiState;
    }

    public void setUiState(com.gardarix.yonder.feature.common.view.ViewState uiState) {
        mUiState = uiState;
    }
}
