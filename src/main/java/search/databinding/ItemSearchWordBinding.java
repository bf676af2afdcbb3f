/*
 * One TextView and one SearchWord: setItem keeps the word and requests a rebind, and
 * executeBindings writes its keyword, or null when no word is set. No observable fields are
 * tracked, so only setItem and invalidateAll lead to rebinds.
 */
package search.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.searchlist.SearchWord;

import com.gardarix.yonder.feature.search.SearchViewIds;

/**
 * Binding of item_search_word: one stored search word shown in its text view.
 */
public class ItemSearchWordBinding extends ViewDataBinding {
  public final TextView keywordText;

  private SearchWord item;

  /** Set by setItem and invalidateAll, cleared once the view shows the word. */
  private boolean dirty = true;

  public ItemSearchWordBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // The keyword view is looked up under text_view_title, the same id the result row uses for its
    // title.
    this.keywordText = root.findViewById(SearchViewIds.text_view_title);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
  }

  public SearchWord getItem() {
    return item;
  }

  public void setItem(SearchWord item) {
    this.item = item;
    dirty = true;
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    dirty = false;
    keywordText.setText(item == null ? null : item.getKeyword());
  }

  @Override
  public void invalidateAll() {
    dirty = true;
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return dirty;
  }

  @Override
  public boolean setVariable(int variableId, Object value) {
    // Every variable id is taken as the item; a value that is not a SearchWord fails the cast.
    setItem((SearchWord) value);
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
