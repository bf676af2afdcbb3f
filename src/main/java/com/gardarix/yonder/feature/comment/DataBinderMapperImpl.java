/*
 * Maps this module's layout ids to data-binding classes. A static table turns each of four layout
 * ids into a local index from 1 to 4. getDataBinder then checks the root view's tag against the
 * expected "layout/<name>_0" string and builds the matching binding, and getLayoutId maps a tag
 * back to a layout id. Layouts that are not in the table get null, and collectDependencies lists
 * three further mappers the data-binding library can consult.
 */
package com.gardarix.yonder.feature.comment;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.CommentActivityBinding;
import app.binding2.CommentEditorFragmentBinding;
import com.gardarix.yonder.feature.comment.databinding.CommentFragmentBinding;
import app.binding2.CommentItemBinding2;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keyed by layout id. SparseIntArray.get returns 0 for a missing key, so the indexes start at 1
   * and every lookup tests for a value greater than 0.
   */
  public static final SparseIntArray layoutIdLookup;

  static {
    layoutIdLookup = new SparseIntArray(4);
    layoutIdLookup.put(CommentLayouts.comment_activity, 1);
    layoutIdLookup.put(CommentLayouts.comment_editor_fragment, 2);
    layoutIdLookup.put(CommentLayouts.comment_fragment, 3);
    layoutIdLookup.put(CommentLayouts.comment_item, 4);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For example, if layoutId is CommentLayouts.comment_fragment, the lookup yields 3 and case 3
    // runs. For comment_item_deleted, which is not in the table, the lookup yields 0 and the
    // method returns null without reading the view.
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // When the layout is mapped but the root has no tag, the method throws instead of reporting
      // a miss with null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag must match exactly, including the _0 suffix. Any other tag on a mapped layout
          // throws IllegalArgumentException naming the layout.
          if ("layout/comment_activity_0".equals(tag)) {
            return new CommentActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(androidx.compose.animation.a_2.c("The tag for comment_activity is invalid. Received: ", tag));
        }
        case  2: {
          if ("layout/comment_editor_fragment_0".equals(tag)) {
            return new CommentEditorFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(androidx.compose.animation.a_2.c("The tag for comment_editor_fragment is invalid. Received: ", tag));
        }
        case  3: {
          if ("layout/comment_fragment_0".equals(tag)) {
            return new CommentFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(androidx.compose.animation.a_2.c("The tag for comment_fragment is invalid. Received: ", tag));
        }
        case  4: {
          if ("layout/comment_item_0".equals(tag)) {
            return new CommentItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException(androidx.compose.animation.a_2.c("The tag for comment_item is invalid. Received: ", tag));
        }
      }
    }
    // Reached only for layout ids that are not in the table.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // An empty array returns null before any table lookup.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    // For a view array, a mapped layout only has its first view's tag checked for null. Every path
    // that does not throw returns null, so none of the four layouts is built from a view array.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Each call builds three new mapper instances in a list sized for them.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.gardarix.yonder.feature.common.DataBinderMapperImpl());
    result.add(new com.gardarix.yonder.navigation.DataBinderMapperImpl());
    return result;
  }

  @Override
  public int getLayoutId(String tag) {
    // The root tag "layout/<name>_0" names the layout; 0 means unknown.
    switch (tag == null ? "" : tag) {
      // Switching on a null string would throw NullPointerException, so a null tag is switched as
      // the empty string and falls through to default.
      case "layout/comment_activity_0": return CommentLayouts.comment_activity;
      case "layout/comment_editor_fragment_0": return CommentLayouts.comment_editor_fragment;
      case "layout/comment_fragment_0": return CommentLayouts.comment_fragment;
      case "layout/comment_item_0": return CommentLayouts.comment_item;
      default: return 0;
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for every id, so this mapper supplies no names for BR ids.
    return null;
  }
}
