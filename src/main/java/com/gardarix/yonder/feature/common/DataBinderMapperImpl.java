/*
 * Maps layout resource ids to the data-binding classes for this module and lists two further
 * mappers from other modules. A static table turns each known layout id into a local index from 1
 * to 12. The single-view getDataBinder uses that index to pick a binding class, after checking
 * that the root view carries the exact tag expected for that layout. Layouts missing from the
 * table get null. The array form of getDataBinder and the tag and id lookups here never build a
 * binding.
 */
package com.gardarix.yonder.feature.common;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gardarix.yonder.feature.common.databinding.BadgeBinding;
import com.gardarix.yonder.feature.common.databinding.CircularProgressBinding;
import com.gardarix.yonder.feature.common.databinding.DealCountdownBinding;
import com.gardarix.yonder.feature.common.databinding.DeviceRegistrationBinding;
import com.gardarix.yonder.feature.common.databinding.DeviceRegistrationBinding2;
import com.gardarix.yonder.feature.common.databinding.NetworkErrorBinding;
import com.gardarix.yonder.feature.common.databinding.ShapeImageTextClickBinding;
import com.gardarix.yonder.feature.common.databinding.TextButtonBinding;
import com.gardarix.yonder.feature.common.databinding.TitleTextBinding;
import com.gardarix.yonder.feature.common.databinding.WebViewBinding;
import com.gardarix.yonder.feature.common.databinding.WebViewLayoutBinding;
import com.gardarix.yonder.feature.common.databinding.YouNeedToKnowBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keys are layout ids from LayoutIds, and values are the local indices that the switch below
   * uses. SparseIntArray.get returns 0 for an absent key, and both getDataBinder methods treat 0
   * as an unknown layout.
   */
  public static final SparseIntArray layoutIds;

  static {
    // Sized for exactly the twelve entries put below. Adding a layout needs both a put here and a
    // matching case in the single-view getDataBinder.
    SparseIntArray localSparseIntArray = new SparseIntArray(12);
    layoutIds = localSparseIntArray;
    localSparseIntArray.put(LayoutIds.activity_web_view, 1);
    localSparseIntArray.put(LayoutIds.device_list_footer, 2);
    localSparseIntArray.put(LayoutIds.device_list_item, 3);
    localSparseIntArray.put(LayoutIds.device_management_fragment, 4);
    localSparseIntArray.put(LayoutIds.fragment_web_view, 5);
    localSparseIntArray.put(LayoutIds.item_progress_bar, 6);
    localSparseIntArray.put(LayoutIds.layout_countdown_deal_item, 7);
    localSparseIntArray.put(LayoutIds.layout_error_cover, 8);
    localSparseIntArray.put(LayoutIds.layout_need_to_login, 9);
    localSparseIntArray.put(LayoutIds.layout_only_thumbnail_item_type, 10);
    localSparseIntArray.put(LayoutIds.layout_popup_menu_item, 11);
    localSparseIntArray.put(LayoutIds.promotion_mission_status_snackbar, 12);
  }

  /**
   * Handles a binding spread across several root views. It returns null when views is empty, when
   * the layout is not in the table, or when the first view has a tag. It throws only when a known
   * layout's first view has no tag. For example, fragment_web_view with views[0] tagged returns
   * null, while the same layout with an untagged views[0] throws.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent mapper, View[] views, int layoutId) {
    if (views.length == 0 || layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
      return null;
    }
    throw new RuntimeException("view must have a tag");
  }

  /**
   * Returns a new two-element list on every call, with the base adapters mapper first and the
   * navigation module's mapper second.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> dependencies = new ArrayList<DataBinderMapper>(2);
    dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    dependencies.add(new com.gardarix.yonder.navigation.DataBinderMapperImpl());
    return dependencies;
  }

  /**
   * Resolves a single root view. The layout id becomes a local index, and an index of 0 means the
   * layout is unknown, so null is returned before the tag is read.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent mapper, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = view.getTag();
      // A known layout must carry a tag on its root view, and an untagged view is an error here
      // rather than a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with the exact string layout/<name>_0 and builds the binding
      // chosen by index, whose class name need not match the layout name. For example,
      // device_list_footer maps to index 2, needs the tag layout/device_list_footer_0 and yields
      // YouNeedToKnowBinding. Any other tag, including one with a different numeric suffix, raises
      // IllegalArgumentException with a message naming the layout.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_web_view_0".equals(tag)) {
            return new WebViewLayoutBinding(mapper, view);
          }
          throw new IllegalArgumentException(androidx.compose.animation.a_2.c("The tag for activity_web_view is invalid. Received: ", tag));
        }
        case  2: {
          if ("layout/device_list_footer_0".equals(tag)) {
            return new YouNeedToKnowBinding(mapper, view);
          }
          throw new IllegalArgumentException(androidx.compose.animation.a_2.c("The tag for device_list_footer is invalid. Received: ", tag));
        }
        case  3: {
          if ("layout/device_list_item_0".equals(tag)) {
            return new DeviceRegistrationBinding(mapper, view);
          }
          throw new IllegalArgumentException(androidx.compose.animation.a_2.c("The tag for device_list_item is invalid. Received: ", tag));
        }
        case  4: {
          if ("layout/device_management_fragment_0".equals(tag)) {
            return new DeviceRegistrationBinding2(mapper, view);
          }
          throw new IllegalArgumentException(androidx.compose.animation.a_2.c("The tag for device_management_fragment is invalid. Received: ", tag));
        }
        case  5: {
          if ("layout/fragment_web_view_0".equals(tag)) {
            return new WebViewBinding(mapper, view);
          }
          throw new IllegalArgumentException(androidx.compose.animation.a_2.c("The tag for fragment_web_view is invalid. Received: ", tag));
        }
        case  6: {
          if ("layout/item_progress_bar_0".equals(tag)) {
            return new CircularProgressBinding(mapper, view);
          }
          throw new IllegalArgumentException(androidx.compose.animation.a_2.c("The tag for item_progress_bar is invalid. Received: ", tag));
        }
        case  7: {
          if ("layout/layout_countdown_deal_item_0".equals(tag)) {
            return new DealCountdownBinding(mapper, view);
          }
          throw new IllegalArgumentException(androidx.compose.animation.a_2.c("The tag for layout_countdown_deal_item is invalid. Received: ", tag));
        }
        case  8: {
          if ("layout/layout_error_cover_0".equals(tag)) {
            return new NetworkErrorBinding(mapper, view);
          }
          throw new IllegalArgumentException(androidx.compose.animation.a_2.c("The tag for layout_error_cover is invalid. Received: ", tag));
        }
        case  9: {
          if ("layout/layout_need_to_login_0".equals(tag)) {
            return new TextButtonBinding(mapper, view);
          }
          throw new IllegalArgumentException(androidx.compose.animation.a_2.c("The tag for layout_need_to_login is invalid. Received: ", tag));
        }
        case  10: {
          if ("layout/layout_only_thumbnail_item_type_0".equals(tag)) {
            return new BadgeBinding(mapper, view);
          }
          throw new IllegalArgumentException(androidx.compose.animation.a_2.c("The tag for layout_only_thumbnail_item_type is invalid. Received: ", tag));
        }
        case  11: {
          if ("layout/layout_popup_menu_item_0".equals(tag)) {
            return new TitleTextBinding(mapper, view);
          }
          throw new IllegalArgumentException(androidx.compose.animation.a_2.c("The tag for layout_popup_menu_item is invalid. Received: ", tag));
        }
        case  12: {
          if ("layout/promotion_mission_status_snackbar_0".equals(tag)) {
            return new ShapeImageTextClickBinding(mapper, view);
          }
          throw new IllegalArgumentException(androidx.compose.animation.a_2.c("The tag for promotion_mission_status_snackbar is invalid. Received: ", tag));
        }
      }
    }
    // Only unmapped layouts reach this line, because every index stored in the table, 1 through
    // 12, has a case that either returns or throws.
    return null;
  }

  /**
   * Returns 0 for any tag, so a tag can never be turned back into a layout id through this mapper.
   */
  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  /**
   * Returns null for any id, so this mapper never yields a name for a binding variable id.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
