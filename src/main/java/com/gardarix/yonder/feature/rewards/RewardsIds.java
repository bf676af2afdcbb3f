/*
 * Int constants named after views of the rewards screens, such as lists, refresh layouts, tabs and
 * gift box item parts; there is no logic.
 */
package com.gardarix.yonder.feature.rewards;

public final class RewardsIds {
  /**
   * As compile-time constants these are inlined by javac into the classes that read them, so
   * changing one needs those classes recompiled; all values here differ, so no two names share an
   * id.
   */
  public static final int btn_more = 2131361970;

  public static final int genre_text_view = 2131362370;

  public static final int gift_box_list_recycler_view = 2131362377;

  public static final int gift_box_swipe_refresh_layout = 2131362378;

  public static final int home_component_sub_title = 2131362402;

  public static final int home_component_title = 2131362403;

  public static final int item_gift_box_get_tickets_button = 2131362462;

  public static final int item_gift_box_number_of_tickets_text_view = 2131362463;

  public static final int item_gift_box_thumbnail_image_view = 2131362464;

  public static final int item_gift_box_title_text_view = 2131362465;

  public static final int layout_empty = 2131362473;

  public static final int layout_gift_box_empty = 2131362475;

  public static final int layout_network_error = 2131362477;

  public static final int parent = 2131362659;

  public static final int recycler_view = 2131362707;

  public static final int rewards_fragment = 2131362722;

  public static final int rewards_tab_layout = 2131362723;

  public static final int rewards_view_pager = 2131362724;

  public static final int state_badge_prize = 2131362847;

  public static final int swipe_refresh_layout = 2131362863;

  public static final int thumbnail = 2131362946;

  public static final int title_text_view = 2131362969;
}
