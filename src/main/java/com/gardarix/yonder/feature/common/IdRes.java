/*
 * Integer identifiers for view ids, shared across layouts so that code can look views up by a
 * constant name. They are static final constants, so Java copies each value into every class that
 * reads it at compile time. The values ascend in declaration order, which follows the alphabetical
 * order of the names.
 */
package com.gardarix.yonder.feature.common;

public final class IdRes {
  public static final int back_button = 2131361935;

  public static final int bold = 2131361948;

  public static final int button = 2131361976;

  public static final int button_disconnect = 2131361980;

  public static final int center = 2131361989;

  public static final int close_button = 2131362011;

  public static final int close_image = 2131362012;

  public static final int container = 2131362180;

  public static final int countdown_deal_period = 2131362199;

  public static final int countdown_deal_thumbnail_container = 2131362203;

  /**
   * cover_button_1 and cover_button_2 are consecutive ids, 2131362206 and 2131362207, each one a
   * separate view id.
   */
  public static final int cover_button_1 = 2131362206;

  public static final int cover_button_2 = 2131362207;

  public static final int cover_description_text_view = 2131362208;

  public static final int cover_icon = 2131362210;

  public static final int cover_title_text_view = 2131362213;

  public static final int device_model_name = 2131362258;

  public static final int divider = 2131362268;

  public static final int end = 2131362314;

  public static final int header_text = 2131362392;

  public static final int italic = 2131362461;

  public static final int layout_login = 2131362476;

  public static final int layout_network_error = 2131362477;

  public static final int menu_close = 2131362529;

  public static final int menu_settings = 2131362530;

  public static final int message = 2131362531;

  public static final int monospace = 2131362536;

  public static final int my_registered_device = 2131362569;

  /**
   * nav_host (2131362571) and nav_host_fragment_container (2131362576) are different ids. A lookup
   * with one will not match a view declared with the other.
   */
  public static final int nav_host = 2131362571;

  public static final int nav_host_fragment_container = 2131362576;

  public static final int next_button = 2131362625;

  public static final int no_registered_device = 2131362628;

  public static final int normal = 2131362630;

  public static final int progress_bar = 2131362685;

  public static final int promotion_badge = 2131362692;

  /**
   * recycler_view (2131362707) and recyclerview (2131362715) are two different ids. A view
   * declared with one cannot be found by looking up the other.
   */
  public static final int recycler_view = 2131362707;

  public static final int recyclerview = 2131362715;

  public static final int register_button = 2131362717;

  public static final int releasable_count_layout = 2131362718;

  public static final int sans = 2131362741;

  public static final int serif = 2131362785;

  public static final int space = 2131362818;

  public static final int start = 2131362842;

  public static final int state_badge_prize = 2131362847;

  public static final int text_view = 2131362901;

  public static final int thumbnail = 2131362946;

  public static final int toolbar = 2131362972;

  public static final int toolbar_layout = 2131362975;

  /**
   * web_view, webview_fragment and webview_navigation are three consecutive but distinct ids,
   * running from 2131363072 to 2131363074.
   */
  public static final int web_view = 2131363072;

  public static final int webview_fragment = 2131363073;

  public static final int webview_navigation = 2131363074;

  public static final int you_need_to_know = 2131363087;

  public static final int you_need_to_know_description = 2131363088;
}
