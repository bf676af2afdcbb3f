/*
 * Integer identifiers for array resources used by menus and messages, one per name. The values
 * ascend in declaration order, and Java copies static final constants into each calling class at
 * compile time.
 */
package com.gardarix.yonder.feature.common;

public final class ArrayRes {
  public static final int account_info_menu_items = 2130903040;

  public static final int comment_pop_up_menu_items = 2130903041;

  public static final int delete_account_caution = 2130903042;

  public static final int title_detail_popup_menu_items = 2130903044;

  public static final int title_detail_popup_menu_items_on_suspended_title = 2130903045;

  public static final int upon_logout_description = 2130903046;

  public static final int web_view_popup_menu = 2130903047;
}
