/*
 * Binding with no variables: it only exposes one view found by id, so executeBindings and
 * invalidateAll do nothing, hasPendingBindings is always false, and setVariable returns false for
 * every id.
 */
package search.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gardarix.yonder.feature.search.SearchViewIds;

/**
 * Binding of item_search_word_header: the header over the stored words, with the delete-all button.
 */
public class ItemSearchWordHeaderBinding extends ViewDataBinding {
  public final TextView retryButton;

  public ItemSearchWordHeaderBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // The field named retryButton holds the view found under text_view_delete.
    this.retryButton = root.findViewById(SearchViewIds.text_view_delete);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object value) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
