/*
 * Turns a layout resource id and its inflated root view into the matching data-binding object for
 * the rewards layouts. A static SparseIntArray maps each RewardsLayout id to a small internal
 * code; getDataBinder switches on that code and checks the root view's tag before constructing the
 * binding. Layouts it does not know yield null, and collectDependencies lists three further
 * mappers for the caller to consult.
 */
package com.gardarix.yonder.feature.rewards;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.unlock.GiftBoxBindingImpl;
import app.unlock.GiftBoxListBindingImpl;
import app.unlock.GiftBoxItemBinding2;
import bindings.GiftBoxHeaderBinding;
import app.unlock.ReadForFreeButtonBindingImpl;
import app.unlock.ReadForFreeLabelBinding;
import app.unlock.RecyclerBindingImpl;
import app.unlock.RewardImageBindingImpl;
import app.unlock.TitleTextBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal codes start at 1 because SparseIntArray.get returns 0 for a missing key, and 0 is
   * treated as not mapped.
   */
  private static final int LAYOUT_FRAGMENTGIFTBOX = 1;

  private static final int LAYOUT_FRAGMENTREADFORFREE = 2;

  private static final int LAYOUT_ITEMCOUNTDOWNDEALBODY = 3;

  private static final int LAYOUT_ITEMCOUNTDOWNDEALHEADER = 4;

  private static final int LAYOUT_ITEMDAILYUNLOCK = 5;

  private static final int LAYOUT_ITEMDAILYUNLOCKGENREMENU = 6;

  private static final int LAYOUT_ITEMDAILYUNLOCKHEADER = 7;

  private static final int LAYOUT_ITEMGIFTBOX = 8;

  private static final int LAYOUT_ITEMGIFTBOXHEADER = 9;

  /**
   * Capacity 9 matches the nine entries added below; the keys must stay distinct or a later put
   * overwrites an earlier one.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(9);

  static {
    layoutIds.put(RewardsLayout.fragment_gift_box, LAYOUT_FRAGMENTGIFTBOX);
    layoutIds.put(RewardsLayout.fragment_read_for_free, LAYOUT_FRAGMENTREADFORFREE);
    layoutIds.put(RewardsLayout.item_countdown_deal_body, LAYOUT_ITEMCOUNTDOWNDEALBODY);
    layoutIds.put(RewardsLayout.item_countdown_deal_header, LAYOUT_ITEMCOUNTDOWNDEALHEADER);
    layoutIds.put(RewardsLayout.item_daily_unlock, LAYOUT_ITEMDAILYUNLOCK);
    layoutIds.put(RewardsLayout.item_daily_unlock_genre_menu, LAYOUT_ITEMDAILYUNLOCKGENREMENU);
    layoutIds.put(RewardsLayout.item_daily_unlock_header, LAYOUT_ITEMDAILYUNLOCKHEADER);
    layoutIds.put(RewardsLayout.item_gift_box, LAYOUT_ITEMGIFTBOX);
    layoutIds.put(RewardsLayout.item_gift_box_header, LAYOUT_ITEMGIFTBOXHEADER);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Example: for RewardsLayout.item_gift_box the lookup gives 8; for fragment_rewards, which is
    // not in the table, it gives 0 and the method returns null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Every mapped layout needs a tag on its root view; a missing tag throws before any binding
      // is built.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTGIFTBOX: {
          // The tag must equal the exact string; any other tag, including a non-string object,
          // ends in the IllegalArgumentException below.
          if ("layout/fragment_gift_box_0".equals(tag)) {
            return new GiftBoxBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gift_box is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREADFORFREE: {
          if ("layout/fragment_read_for_free_0".equals(tag)) {
            return new GiftBoxListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_read_for_free is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOUNTDOWNDEALBODY: {
          if ("layout/item_countdown_deal_body_0".equals(tag)) {
            return new RecyclerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_countdown_deal_body is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOUNTDOWNDEALHEADER: {
          if ("layout/item_countdown_deal_header_0".equals(tag)) {
            return new ReadForFreeButtonBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_countdown_deal_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDAILYUNLOCK: {
          if ("layout/item_daily_unlock_0".equals(tag)) {
            return new RewardImageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_daily_unlock is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDAILYUNLOCKGENREMENU: {
          if ("layout/item_daily_unlock_genre_menu_0".equals(tag)) {
            return new ReadForFreeLabelBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_daily_unlock_genre_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDAILYUNLOCKHEADER: {
          if ("layout/item_daily_unlock_header_0".equals(tag)) {
            return new TitleTextBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_daily_unlock_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGIFTBOX: {
          // Worked case: code 8 with tag "layout/item_gift_box_0" returns a new
          // GiftBoxItemBinding2 for this view and binding component.
          if ("layout/item_gift_box_0".equals(tag)) {
            return new GiftBoxItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_gift_box is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGIFTBOXHEADER: {
          if ("layout/item_gift_box_header_0".equals(tag)) {
            return new GiftBoxHeaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_gift_box_header is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // For a mapped layout only the first view's tag is checked; no case here builds a binding from
    // several views, so every call that does not throw returns null.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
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
    // Builds a new list with three new mapper instances on each call; capacity 3 matches the adds.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.gardarix.yonder.feature.common.DataBinderMapperImpl());
    result.add(new com.gardarix.yonder.navigation.DataBinderMapperImpl());
    return result;
  }

  @Override
  public int getLayoutId(String tag) {
    // Every tag maps to 0 here, so no layout id is found by tag through this mapper.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No id is translated to a name here; every call gets null.
    return null;
  }
}
