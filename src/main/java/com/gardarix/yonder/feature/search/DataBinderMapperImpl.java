/*
 * Data binding mapper for the search module: it turns one of six layout ids into the binding class
 * for an inflated root view, checking the root's tag first, and resolves a tag string back to a
 * layout id. Layout ids unknown here yield null or 0. collectDependencies returns three further
 * mappers.
 */
package com.gardarix.yonder.feature.search;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import search.databinding.ItemSearchResultBinding;
import search.databinding.ItemSearchWordBinding;
import search.databinding.ItemSearchWordHeaderBinding;
import search.databinding.SearchBarBindingImpl;
import search.databinding.SearchRecentBindingImpl;
import search.databinding.SearchResultBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps each layout id to a code from 1 to 6; SparseIntArray.get returns 0 for a missing key,
   * which is why callers test for a value above 0.
   */
  public static final SparseIntArray layoutIdToType = new SparseIntArray(6);

  static {
    layoutIdToType.put(SearchLayoutIds.fragment_search, 1);
    layoutIdToType.put(SearchLayoutIds.fragment_search_result, 2);
    layoutIdToType.put(SearchLayoutIds.fragment_search_word, 3);
    layoutIdToType.put(SearchLayoutIds.item_search_result, 4);
    layoutIdToType.put(SearchLayoutIds.item_search_word, 5);
    layoutIdToType.put(SearchLayoutIds.item_search_word_header, 6);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIdToType.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = view.getTag();
      // Checked before the switch, so a known layout with an untagged root throws before any tag
      // comparison.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // The tag must read "layout/fragment_search_0"; the binding built for it is
        // SearchBarBindingImpl, so the class name does not follow the layout name here, nor for
        // code 3.
        case  1: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new SearchBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/fragment_search_result_0".equals(tag)) {
            return new SearchResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_result is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/fragment_search_word_0".equals(tag)) {
            return new SearchRecentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_word is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/item_search_result_0".equals(tag)) {
            return new ItemSearchResultBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_result is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/item_search_word_0".equals(tag)) {
            return new ItemSearchWordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_word is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/item_search_word_header_0".equals(tag)) {
            return new ItemSearchWordHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_word_header is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array returns null before the map is read, so views[0] below always exists.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdToType.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // After the tag check nothing is built, so this overload returns null for every input that
    // does not throw.
    return null;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.gardarix.yonder.feature.common.DataBinderMapperImpl());
    result.add(new com.gardarix.yonder.navigation.DataBinderMapperImpl());
    return result;
  }

  @Override
  public int getLayoutId(String tag) {
    // A tag reads "layout/<name>_0": the id of that layout when it is one of this module's, else 0.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) return 0;
    try {
      // For "layout/item_search_word_0", substring(7, length - 2) drops the 7-character prefix and
      // the 2-character suffix, leaving "item_search_word", whose public static field in R.layout
      // holds the id.
      int layoutId = com.gardarix.yonder.R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
      // An R.layout field for a layout this mapper does not handle still gives 0.
      return layoutIdToType.get(layoutId) > 0 ? layoutId : 0;
    } catch (ReflectiveOperationException e) {
      // A name with no such field in R.layout also gives 0.
      return 0;
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
