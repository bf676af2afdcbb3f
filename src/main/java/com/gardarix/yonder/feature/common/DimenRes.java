/*
 * Integer identifiers for dimension resources covering action bars, dialogs, home components,
 * popup menus, snackbars, text sizes and toolbars. They are static final constants, so Java copies
 * each value into every class that reads it at compile time. The values ascend in declaration
 * order.
 */
package com.gardarix.yonder.feature.common;

public final class DimenRes {
  public static final int account_logout_description_line_space = 2131165282;

  public static final int actionbar_action_button_horizontal_margin = 2131165283;

  public static final int actionbar_size = 2131165284;

  public static final int default_round_radius = 2131165371;

  public static final int default_side_space = 2131165372;

  /**
   * The nine dialog_common entries are consecutive, running from 2131165421 to 2131165429.
   */
  public static final int dialog_common_description_margin_top = 2131165421;

  public static final int dialog_common_description_size = 2131165422;

  public static final int dialog_common_margin_bottom = 2131165423;

  public static final int dialog_common_margin_top = 2131165424;

  public static final int dialog_common_side_space = 2131165425;

  public static final int dialog_common_sub_description_margin_top = 2131165426;

  public static final int dialog_common_sub_description_size = 2131165427;

  public static final int dialog_common_text_size = 2131165428;

  public static final int dialog_common_width = 2131165429;

  /**
   * The home_component entries are not contiguous: 2131165447 and 2131165448 are followed by
   * 2131165451 and 2131165452. container_padding_none is a separate resource from
   * container_padding and has its own id.
   */
  public static final int home_component_container_padding = 2131165447;

  public static final int home_component_container_padding_none = 2131165448;

  public static final int home_component_right_left_margin = 2131165451;

  public static final int home_component_title_spacing = 2131165452;

  public static final int home_list_undefined_item_height = 2131165453;

  public static final int home_round_image_radius = 2131165458;

  public static final int load_state_component_bottom_margin = 2131165471;

  public static final int only_thumbnail_item_height = 2131166104;

  public static final int only_thumbnail_item_width = 2131166105;

  /**
   * The four popup_menu entries are consecutive, running from 2131166107 to 2131166110.
   */
  public static final int popup_menu_horizontal_padding = 2131166107;

  public static final int popup_menu_min_width = 2131166108;

  public static final int popup_menu_text_size = 2131166109;

  public static final int popup_menu_vertical_padding = 2131166110;

  public static final int recyclerview_footer_height = 2131166126;

  public static final int rich_content_snackbar_min_width = 2131166141;

  public static final int side_space_narrow = 2131166143;

  public static final int sub_tab_text_size = 2131166152;

  /**
   * text_large, text_medium and text_small are three consecutive ids, 2131166162 to 2131166164,
   * each one a separate resource.
   */
  public static final int text_large = 2131166162;

  public static final int text_medium = 2131166163;

  public static final int text_small = 2131166164;

  public static final int thumbnail_logo_max_width = 2131166165;

  public static final int toolbar_divider_height = 2131166171;

  public static final int toolbar_title_text_size = 2131166172;
}
