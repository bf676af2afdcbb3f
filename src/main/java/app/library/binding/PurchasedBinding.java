/*
 * Holds the views of the purchased list screen: three included cover bindings for the empty, login
 * and network error states, the list, its refresh container, and the view model that a subclass
 * binds through setViewModel.
 */
package app.library.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gardarix.yonder.feature.common.databinding.NetworkErrorBindingBase;
import com.gardarix.yonder.feature.library.purchased.PurchasedViewModel;

public abstract class PurchasedBinding extends ViewDataBinding {
    public static final int layoutVersion = 0;
    public final NetworkErrorBindingBase emptyLayout;
    public final NetworkErrorBindingBase loginLayout;
    public final NetworkErrorBindingBase networkErrorLayout;
    public final RecyclerView purchasedList;
    public final SwipeRefreshLayout refreshLayout;
    public PurchasedViewModel viewModel;

    public PurchasedBinding(Object obj, View view, NetworkErrorBindingBase networkErrorBindingBase, NetworkErrorBindingBase networkErrorBindingBase2, NetworkErrorBindingBase networkErrorBindingBase3, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        // Reserves four observed-field slots; PurchasedContentBinding uses indices 0 to 3 in
        // onFieldChange, so this count must cover the highest index used there.
        super(obj, view, 4);
        this.emptyLayout = networkErrorBindingBase;
        this.loginLayout = networkErrorBindingBase2;
        this.networkErrorLayout = networkErrorBindingBase3;
        this.purchasedList = recyclerView;
        this.refreshLayout = swipeRefreshLayout;
    }

    public abstract void setViewModel(PurchasedViewModel purchasedViewModel);
}
