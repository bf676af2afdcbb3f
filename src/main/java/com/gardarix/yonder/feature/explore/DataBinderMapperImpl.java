/*
 * Resolves three layout ids of the explore module to their bindings. The static table gives each
 * id a local case from 1 to 3, and getDataBinder checks the root view's tag against the expected
 * "layout/<name>_0" string before building the matching binding. getLayoutId goes the other way,
 * from a tag back to an id, by reflecting on the app's R.layout class. collectDependencies lists
 * the three other mappers.
 */
package com.gardarix.yonder.feature.explore;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import explore.databinding.ExploreAppBarBinding;
import explore.databinding.GenreChipsBindingImpl;
import explore.databinding.TitleItemBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * The table has three entries. The other two ids in ExploreLayoutIds, explore_ranking_tab_item
     * and sub_genre_chip_item, are not in it, so they resolve to null here.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(3);

    static {
        layoutIds.put(ExploreLayoutIds.explore_title_item, 1);
        layoutIds.put(ExploreLayoutIds.fragment_explore_home, 2);
        layoutIds.put(ExploreLayoutIds.fragment_explore_title_list, 3);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int _localId = layoutIds.get(layoutId);
        if (_localId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only its exact tag and throws on any other. For example, case 2
            // needs "layout/fragment_explore_home_0" and builds ExploreAppBarBinding.
            switch (_localId) {
                case 1: {
                    if ("layout/explore_title_item_0".equals(tag)) {
                        return new TitleItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for explore_title_item is invalid. Received: " + tag);
                }
                case 2: {
                    if ("layout/fragment_explore_home_0".equals(tag)) {
                        return new ExploreAppBarBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_explore_home is invalid. Received: " + tag);
                }
                case 3: {
                    if ("layout/fragment_explore_title_list_0".equals(tag)) {
                        return new GenreChipsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_explore_title_list is invalid. Received: " + tag);
                }
            }
        }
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
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // An empty array returns null before views[0] is read. Otherwise only the first view's tag
        // is checked, and null still comes back.
        if (views.length == 0) {
            return null;
        }
        int _localId = layoutIds.get(layoutId);
        if (_localId > 0) {
            Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

  @Override
  public int getLayoutId(String tag) {
    // A tag reads "layout/<name>_0": the id of that layout when it is one of this module's, else 0.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) return 0;
    try {
      // substring(7, length - 2) drops the 7-character "layout/" prefix and the 2-character "_0"
      // suffix, so "layout/explore_title_item_0" becomes "explore_title_item". getInt(null) then
      // reads that static field.
      int layoutId = com.gardarix.yonder.R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
      // A field that exists but is not in the table still yields 0, so only this module's three
      // layouts resolve.
      return layoutIds.get(layoutId) > 0 ? layoutId : 0;
    } catch (ReflectiveOperationException e) {
      // A missing field or a failed access ends here as 0 rather than as an exception.
      return 0;
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
