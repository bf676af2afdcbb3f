/*
 * Declares the recent-searches views: a list, an included error-cover binding used for the empty
 * message, and the ViewState that chooses between them.
 */
package search.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gardarix.yonder.feature.common.databinding.NetworkErrorBindingBase;
import com.gardarix.yonder.feature.common.view.ViewState;

public abstract class SearchRecentBinding extends ViewDataBinding {
  public static final int DEFAULT;

  public final NetworkErrorBindingBase container;

  public final RecyclerView recyclerView;

  public ViewState mState;

  static {
    DEFAULT = 0;
  }

  public SearchRecentBinding(Object _bindingComponent, View _root,
      NetworkErrorBindingBase container, RecyclerView recyclerView) {
    // One observable local id, 0, is reserved for change tracking.
    super(_bindingComponent, _root, 1);
    this.container = container;
    this.recyclerView = recyclerView;
  }

  public abstract void setState(ViewState state);
}
