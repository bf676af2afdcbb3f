/*
 * Resolves data-binding classes for the home module's layouts. The static block registers each
 * layout once, giving it a case number in layoutIds and a tag key "layout/<name>_0" in tagLayouts.
 * getDataBinder looks up the number, checks that the root view's tag maps back to the same layout,
 * then picks the binding by that number. getLayoutId answers the reverse lookup from a tag, and
 * collectDependencies returns the base adapters' mapper and the common feature's mapper.
 */
package com.gardarix.yonder.feature.home;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.home.databinding.BannerItemBindingImpl;
import app.home.databinding.BigBannerBindingImpl;
import app.home.databinding.FrontBannerBindingImpl;
import app.home.databinding.HomeComponentContainerBindingImpl;
import app.home.databinding.HomeComponentTitleBinding;
import app.home.databinding.HomeContentBindingImpl;
import app.home.databinding.HomeSectionBinding;
import app.home.databinding.ImageBindingImpl;
import app.home.databinding.ImageStringBinding;
import app.home.databinding.RecentOpenItemBinding;
import app.home.databinding.RoundedLayoutBinding;
import app.home.databinding.StateBindingImpl;
import app.home.databinding.ThumbnailTextBinding;

/**
 * Maps the home module's layouts to their bindings, checking the root view's layout tag first.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a layout id to a case number from 1 to 13; SparseIntArray.get gives 0 for ids never put.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(13);
  /**
   * Maps a root view tag to a layout id, with keys built the way put builds them.
   */
  private static final HashMap<String, Integer> tagLayouts = new HashMap<>();

  static {
    // Each number must equal its case in getDataBinder's switch: item_home_genre is put as 10, and
    // case 10 builds ThumbnailTextBinding.
    put(HomeLayouts.fragment_home, "fragment_home", 1);
    put(R.layout.fragment_home_front_banner, "fragment_home_front_banner", 2);
    put(HomeLayouts.layout_home_big_banner, "layout_home_big_banner", 3);
    put(HomeLayouts.layout_home_component_container, "layout_home_component_container", 4);
    put(HomeLayouts.layout_home_featured_title_component_item, "layout_home_featured_title_component_item", 5);
    put(HomeLayouts.layout_home_notice_item, "layout_home_notice_item", 6);
    put(HomeLayouts.layout_home_on_boarding_item, "layout_home_on_boarding_item", 7);
    put(HomeLayouts.layout_home_undefined, "layout_home_undefined", 8);
    put(R.layout.item_home_big_banner, "item_home_big_banner", 9);
    put(R.layout.item_home_genre, "item_home_genre", 10);
    put(R.layout.item_home_recent_open, "item_home_recent_open", 11);
    put(HomeLayouts.item_home_featured_title_card, "item_home_featured_title_card", 12);
    put(R.layout.item_home_ranking, "item_home_ranking", 13);
  }

  private static void put(int layoutId, String name, int index) {
    layoutIds.put(layoutId, index);
    // For example, item_home_genre gives the key "layout/item_home_genre_0".
    tagLayouts.put("layout/" + name + "_0", layoutId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int index = layoutIds.get(layoutId);
    // A 0 means the id was never put, so null tells the caller this mapper has no binding for it.
    if (index <= 0) {
      return null;
    }
    Object tag = view.getTag();
    if (tag == null) {
      // Without a tag, the layout check below has nothing to compare.
      throw new RuntimeException("view must have a tag");
    }
    // equals on an Integer also covers an unknown tag, whose lookup gives null. A tag naming
    // another layout is rejected as well, such as item_home_ranking's tag passed with
    // item_home_genre's id.
    if (!Integer.valueOf(layoutId).equals(tagLayouts.get(tag))) {
      throw new IllegalArgumentException("The tag for layout " + layoutId + " is invalid. Received: " + tag);
    }
    switch (index) {
      case 1: return new HomeContentBindingImpl(component, view);
      case 2: return new FrontBannerBindingImpl(component, view);
      case 3: return new BigBannerBindingImpl(component, view);
      case 4: return new HomeComponentContainerBindingImpl(component, view);
      case 5: return new HomeSectionBinding(component, view);
      case 6: return new HomeComponentTitleBinding(component, view);
      case 7: return new ImageStringBinding(component, view);
      case 9: return new BannerItemBindingImpl(component, view);
      case 10: return new ThumbnailTextBinding(component, view);
      case 11: return new RecentOpenItemBinding(component, view);
      case 12: return new ImageBindingImpl(component, view);
      case 13: return new StateBindingImpl(component, view);
      // Only number 8 reaches this branch, since 0 returned above and every other number that put
      // uses has its own case.
      default: return new RoundedLayoutBinding(component, view);
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Always null, whatever the layout id.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    Integer layoutId = tag == null ? null : tagLayouts.get(tag);
    // A null tag and an unknown tag both give 0.
    return layoutId == null ? 0 : layoutId;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Always null: no ids are named here.
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for exactly the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.gardarix.yonder.feature.common.DataBinderMapperImpl());
    return result;
  }
}
