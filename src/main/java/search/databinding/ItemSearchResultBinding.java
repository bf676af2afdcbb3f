/*
 * Holds the two highlight views, found by id in the row's root, and one SearchResultItemUiState.
 * setItem keeps the item and asks for a rebind; executeBindings then writes the title and the
 * joined author line, or null to both when no item is set. setVariable routes every variable id to
 * setItem.
 */
package search.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gardarix.yonder.feature.common.view.HighlightTextView;
import com.gardarix.yonder.feature.search.SearchViewIds;
import com.gardarix.yonder.feature.search.result.uistate.SearchResultItemUiState;

/**
 * Binding of item_search_result: one found title, its name and its authors, both highlighted by
 * the adapter with the parts that matched the search word.
 */
public class ItemSearchResultBinding extends ViewDataBinding {
  public final HighlightTextView highlightTitle;

  public final HighlightTextView highlightSubtitle;

  private SearchResultItemUiState item;

  /** Set by setItem and invalidateAll, cleared once the views show the item. */
  private boolean dirty = true;

  public ItemSearchResultBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    this.highlightTitle = root.findViewById(SearchViewIds.text_view_title);
    this.highlightSubtitle = root.findViewById(SearchViewIds.text_view_author);
    // Tags the root so DataBindingUtil.getBinding can later find this binding from the view.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
  }

  public SearchResultItemUiState getItem() {
    return item;
  }

  public void setItem(SearchResultItemUiState item) {
    this.item = item;
    dirty = true;
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    dirty = false;
    highlightTitle.setText(item == null ? null : item.getTitle());
    highlightSubtitle.setText(item == null ? null : authors(item));
  }

  /** Writer and painter joined by " / ", or the one that is set. */
  private static String authors(SearchResultItemUiState item) {
    String writer = item.getWriter();
    String painter = item.getPainter();
    // A null or empty writer yields the painter as is, which may itself be null; writer null and
    // painter "B" show "B".
    if (writer == null || writer.isEmpty()) {
      return painter;
    }
    // A missing painter, or one equal to the writer, leaves just the writer: "A" and "A" show "A",
    // while "A" and "B" show "A / B".
    if (painter == null || painter.isEmpty() || painter.equals(writer)) {
      return writer;
    }
    return writer + " / " + painter;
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
    // The value is cast without a check, so anything but a SearchResultItemUiState or null throws
    // ClassCastException; true is returned for every id.
    setItem((SearchResultItemUiState) value);
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
