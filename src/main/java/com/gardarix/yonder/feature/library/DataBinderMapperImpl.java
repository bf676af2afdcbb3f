/*
 * Maps each of this module's 17 layout resource ids to the data-binding class that binds it.
 * layoutIds turns a layout id into a local case number from 1 to 17. getDataBinder checks the root
 * view's tag against the "layout/<name>_0" string for that case and constructs the matching
 * binding. Ids not in the table give null, and collectDependencies names the mappers of other
 * modules. getLayoutId goes the other way, from a tag string to a layout id, by reflection on
 * R.layout.
 */
package com.gardarix.yonder.feature.library;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.library.binding.DownloadEpisodeBindingImpl;
import app.library.binding.DownloadTitleBinding2;
import app.library.binding.DownloadTitleEditBinding;
import app.library.binding.LibraryToolbarBinding;
import app.library.binding.PurchasedContentBinding;
import app.library.binding.PurchasedEditBinding;
import app.library.binding.RecentBindingImpl;
import app.library.binding.RecentEditBindingImpl;
import app.library.binding.SubscribedBindingImpl;
import app.library.binding.SubscribedEditBindingImpl;
import app.library.binding.DownloadEpisodeItemBinding;
import app.library.binding.DownloadTitleItemBinding;
import app.library.binding.ProgressIndicatorBindingImpl;
import app.library.binding.PurchasedItemBindingImpl;
import app.library.binding.RecentItemBindingImpl;
import app.library.binding.LibraryItemCheckBinding;
import app.library.binding.LibraryTitleItemBinding;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {

  /**
   * Keys are layout ids from LibraryLayouts and values are case numbers 1 to 17. A missing key
   * reads as 0, which both lookups below treat as "not this module's layout".
   */
  public static final SparseIntArray layoutIds;

  static {
    // A capacity of 17 matches the 17 puts below, so the array never has to grow.
    layoutIds = new SparseIntArray(17);
    layoutIds.put(LibraryLayouts.fragment_download_episode, 1);
    layoutIds.put(LibraryLayouts.fragment_download_title, 2);
    layoutIds.put(LibraryLayouts.fragment_download_title_edit, 3);
    layoutIds.put(LibraryLayouts.fragment_library, 4);
    layoutIds.put(LibraryLayouts.fragment_purchased, 5);
    layoutIds.put(LibraryLayouts.fragment_purchased_edit, 6);
    layoutIds.put(LibraryLayouts.fragment_recent, 7);
    layoutIds.put(LibraryLayouts.fragment_recent_edit, 8);
    layoutIds.put(LibraryLayouts.fragment_subscribed, 9);
    layoutIds.put(LibraryLayouts.fragment_subscribed_edit, 10);
    layoutIds.put(LibraryLayouts.item_download_episode, 11);
    layoutIds.put(LibraryLayouts.item_download_title, 12);
    layoutIds.put(LibraryLayouts.item_load_more, 13);
    layoutIds.put(LibraryLayouts.item_purchased, 14);
    layoutIds.put(LibraryLayouts.item_recent, 15);
    layoutIds.put(LibraryLayouts.item_subscribed_item, 16);
    layoutIds.put(LibraryLayouts.layout_library_item_common, 17);
  }

  @Override
  public final ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent, View view, int layoutId) {
    // Example: fragment_recent maps to 7, which selects the RecentBindingImpl case, while an
    // unregistered id gives 0 and goes straight to return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A registered layout whose root has no tag is an error here, never a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the "_0" tag of its own layout; any other tag throws
      // IllegalArgumentException naming the layout and the tag received.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/fragment_download_episode_0".equals(tag)) {
            return new DownloadEpisodeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_download_episode is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/fragment_download_title_0".equals(tag)) {
            return new DownloadTitleBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_download_title is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/fragment_download_title_edit_0".equals(tag)) {
            return new DownloadTitleEditBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_download_title_edit is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/fragment_library_0".equals(tag)) {
            return new LibraryToolbarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_library is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/fragment_purchased_0".equals(tag)) {
            return new PurchasedContentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_purchased is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/fragment_purchased_edit_0".equals(tag)) {
            return new PurchasedEditBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_purchased_edit is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/fragment_recent_0".equals(tag)) {
            return new RecentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recent is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/fragment_recent_edit_0".equals(tag)) {
            return new RecentEditBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recent_edit is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/fragment_subscribed_0".equals(tag)) {
            return new SubscribedBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subscribed is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/fragment_subscribed_edit_0".equals(tag)) {
            return new SubscribedEditBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subscribed_edit is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/item_download_episode_0".equals(tag)) {
            return new DownloadEpisodeItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_download_episode is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/item_download_title_0".equals(tag)) {
            return new DownloadTitleItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_download_title is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/item_load_more_0".equals(tag)) {
            return new ProgressIndicatorBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_load_more is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/item_purchased_0".equals(tag)) {
            return new PurchasedItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_purchased is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/item_recent_0".equals(tag)) {
            return new RecentItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_recent is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/item_subscribed_item_0".equals(tag)) {
            return new LibraryItemCheckBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_subscribed_item is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/layout_library_item_common_0".equals(tag)) {
            return new LibraryTitleItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_library_item_common is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from layoutIds, because every case 1 to 17 either returns or
    // throws.
    return null;
  }

  @Override
  public final List<androidx.databinding.DataBinderMapper> collectDependencies() {
    // The capacity matches the four mappers added, and they are returned in the order they are
    // added.
    ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.gardarix.yonder.feature.common.DataBinderMapperImpl());
    result.add(new com.gardarix.yonder.feature.payment.DataBinderMapperImpl());
    result.add(new com.gardarix.yonder.navigation.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // An empty array returns null before views[0] is read.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // For a registered id this only checks that the first view has a tag, so every path through
    // this overload ends in null or an exception.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A tag reads "layout/<name>_0": the id of that layout when it is one of this module's, else 0.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) return 0;
    // Example: "layout/item_recent_0" loses its 7-character prefix and 2-character suffix, leaving
    // "item_recent". The prefix and suffix cannot overlap, so the substring bounds never cross.
    try {
      // getInt(null) reads a static field. The id is returned only if layoutIds also holds it, so
      // layouts from other modules give 0.
      int layoutId = com.gardarix.yonder.R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
      return layoutIds.get(layoutId) > 0 ? layoutId : 0;
    } catch (ReflectiveOperationException e) {
      // A tag with no matching R.layout field, or a field that cannot be read, gives 0, the same
      // as an unrecognised tag.
      return 0;
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // This mapper names no BR ids, so every id gives null.
    return null;
  }
}
