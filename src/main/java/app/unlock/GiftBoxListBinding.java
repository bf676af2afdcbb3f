/*
 * Abstract binding for the fragment_read_for_free layout: a pull-to-refresh list with two included
 * cover bindings, one for an empty state and one for a network error. Two boxed Boolean variables,
 * set through setEmptyVisible and setErrorVisible, drive the covers. The implementation also ties
 * pull-to-refresh to the error flag.
 */
package app.unlock;

import com.gardarix.yonder.feature.rewards.RewardsLayout;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gardarix.yonder.feature.common.databinding.NetworkErrorBindingBase;

public abstract class GiftBoxListBinding extends ViewDataBinding {
  public static final int DEFAULT_ID;

  /**
   * Boxed, so it can be null; the implementation reads a null error flag as false when it enables
   * refresh.
   */
  public Boolean isEmptyVisible;

  public Boolean isErrorVisible;

  public final NetworkErrorBindingBase emptyLayout;

  public final NetworkErrorBindingBase errorLayout;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefreshLayout;

  static {
    DEFAULT_ID = 0;
  }

  public GiftBoxListBinding(View _root, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout,
      NetworkErrorBindingBase emptyLayout, NetworkErrorBindingBase errorLayout, Object _bindingComponent) {
    // Two local field slots, matching slots 0 and 1 that the implementation's onFieldChange
    // handles.
    super(_bindingComponent, _root, 2);
    this.emptyLayout = emptyLayout;
    this.errorLayout = errorLayout;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  public abstract void setEmptyVisible(Boolean isEmptyVisible);

  public abstract void setErrorVisible(Boolean isErrorVisible);

  /** Binds an inflated fragment_read_for_free view; its root carries the data binding layout tag. */
  public static GiftBoxListBinding bind(View view) {
    return (GiftBoxListBinding) ViewDataBinding.bind(null, view, RewardsLayout.fragment_read_for_free);
  }
}
