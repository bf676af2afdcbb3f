/*
 * Declares the search-result screen: an app bar with the result texts, a result list, and two
 * included error-cover bindings driven by a SearchResultViewModel. One cover is for an empty
 * result and the other for failures. The subclass keeps the model in mViewModel and decides from
 * its ui state which of these views are visible.
 */
package search.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.feature.common.databinding.NetworkErrorBindingBase;
import com.gardarix.yonder.feature.search.result.SearchResultViewModel;

public abstract class SearchResultBinding extends ViewDataBinding {
  public static final int DEFAULT;

  public final AppBarLayout appBar;

  public final NetworkErrorBindingBase container;

  public final NetworkErrorBindingBase container0;

  public final RecyclerView recyclerView;

  public final MaterialTextView textViewResult;

  public final MaterialTextView textViewResultCount;

  public SearchResultViewModel mViewModel;

  static {
    DEFAULT = 0;
  }

  public SearchResultBinding(Object _bindingComponent, View _root, AppBarLayout appBar,
      NetworkErrorBindingBase container, NetworkErrorBindingBase container0,
      RecyclerView recyclerView, MaterialTextView textViewResult,
      MaterialTextView textViewResultCount) {
    // Three observable local ids: the ui-state flow and the two included bindings.
    super(_bindingComponent, _root, 3);
    this.appBar = appBar;
    this.container = container;
    this.container0 = container0;
    this.recyclerView = recyclerView;
    this.textViewResult = textViewResult;
    this.textViewResultCount = textViewResultCount;
  }

  public abstract void setViewModel(SearchResultViewModel viewModel);
}
