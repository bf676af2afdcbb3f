/*
 * Abstract data binding for the gift box screen. It exposes a pull-to-refresh list and two
 * included cover bindings, one for an empty state and one for a network error. It also holds a
 * ViewState variable that subclasses accept through setUiState and use to choose which cover
 * shows.
 */
package app.unlock;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gardarix.yonder.feature.common.databinding.NetworkErrorBindingBase;
import com.gardarix.yonder.feature.common.view.ViewState;

public abstract class GiftBoxBinding extends ViewDataBinding {
  public static final int DEFAULT_ID;

  public ViewState uiState;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public final NetworkErrorBindingBase emptyLayout;

  public final NetworkErrorBindingBase errorLayout;

  static {
    DEFAULT_ID = 0;
  }

  public GiftBoxBinding(View _root, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout,
      NetworkErrorBindingBase emptyLayout, NetworkErrorBindingBase errorLayout, Object _bindingComponent) {
    // Reserves two local field slots, matching slots 0 and 1 that the implementation's
    // onFieldChange handles.
    super(_bindingComponent, _root, 2);
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.emptyLayout = emptyLayout;
    this.errorLayout = errorLayout;
  }

  public abstract void setUiState(ViewState uiState);
}
