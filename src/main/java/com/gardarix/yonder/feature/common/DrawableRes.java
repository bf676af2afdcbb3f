/*
 * Integer identifiers for drawable resources covering backgrounds, arrows, badges, check marks,
 * login icons, navigation icons and selectors. They are static final constants, so Java copies
 * each value into every class that reads it at compile time, and a changed value reaches a caller
 * only after recompiling. The values ascend in declaration order, which follows the alphabetical
 * order of the names. Many icons come in adjacent pairs or trios that differ only by a suffix, and
 * each of those is a distinct id.
 */
package com.gardarix.yonder.feature.common;

public final class DrawableRes {
  public static final int bg_default_button = 2131230855;

  public static final int bg_email_login_button = 2131230856;

  public static final int bg_popup_menu = 2131230858;

  public static final int bg_snackbar = 2131230859;

  public static final int bg_thumbnail_placeholder = 2131230860;

  public static final int blank = 2131230873;

  public static final int graphic_popup_coins = 2131230967;

  /**
   * Each arrow and its _disable variant sit next to each other. For example, ic_arrow_black_w8 is
   * 2131230974 and ic_arrow_black_w8_disable is 2131230975. Passing one in place of the other
   * selects a different drawable.
   */
  public static final int ic_arrow_black_w8 = 2131230974;

  public static final int ic_arrow_black_w8_disable = 2131230975;

  public static final int ic_arrow_grey_w6 = 2131230976;

  public static final int ic_arrow_grey_w7 = 2131230977;

  public static final int ic_arrow_sort_grey_w10 = 2131230978;

  public static final int ic_arrow_white_w8 = 2131230980;

  public static final int ic_arrow_white_w8_disable = 2131230981;

  /**
   * The badge entries are 2131230984, 2131230985, 2131230986 and 2131230988. The id between the
   * last two does not belong to any badge here.
   */
  public static final int ic_badge_10oclock = 2131230984;

  public static final int ic_badge_pelsatro = 2131230985;

  public static final int ic_badge_new = 2131230986;

  public static final int ic_badge_up = 2131230988;

  public static final int ic_banner_close = 2131230989;

  /**
   * In each off/on pair the on id is one greater than the off id. For example, ic_btn_check_off is
   * 2131230990 and ic_btn_check_on is 2131230991. The same holds for ic_library_alarm
   * (2131231046/2131231047) and ic_sortingtab_check (2131231087/2131231088).
   */
  public static final int ic_btn_check_off = 2131230990;

  public static final int ic_btn_check_on = 2131230991;

  public static final int ic_bullet = 2131230994;

  public static final int ic_coin = 2131231005;

  public static final int ic_dot_white = 2131231011;

  public static final int ic_empty = 2131231012;

  public static final int ic_end_bm_daily_unlock_on = 2131231015;

  public static final int ic_error = 2131231020;

  public static final int ic_graphic_login_logo = 2131231029;

  public static final int ic_graphic_placeholder_logo = 2131231030;

  public static final int ic_info = 2131231043;

  public static final int ic_library_alarm_off = 2131231046;

  public static final int ic_library_alarm_on = 2131231047;

  /**
   * The four login icons are 2131231048, 2131231049, 2131231051 and 2131231052.
   */
  public static final int ic_login_apple = 2131231048;

  public static final int ic_login_email = 2131231049;

  public static final int ic_login_facebook = 2131231051;

  public static final int ic_login_google = 2131231052;

  public static final int ic_my_help = 2131231061;

  /**
   * The ic_navi entries run from 2131231062 to 2131231077. backarrow and nextarrow each have three
   * separate ids: plain, _dimmed and _selector. For example, ic_navi_backarrow is 2131231064,
   * ic_navi_backarrow_dimmed is 2131231065 and ic_navi_backarrow_selector is 2131231066.
   */
  public static final int ic_navi_account = 2131231062;

  public static final int ic_navi_add = 2131231063;

  public static final int ic_navi_backarrow = 2131231064;

  public static final int ic_navi_backarrow_dimmed = 2131231065;

  public static final int ic_navi_backarrow_selector = 2131231066;

  public static final int ic_navi_check = 2131231067;

  public static final int ic_navi_close = 2131231068;

  public static final int ic_navi_coin = 2131231069;

  public static final int ic_navi_list = 2131231071;

  public static final int ic_navi_more = 2131231072;

  public static final int ic_navi_nextarrow = 2131231073;

  public static final int ic_navi_nextarrow_dimmed = 2131231074;

  public static final int ic_navi_nextarrow_selector = 2131231075;

  public static final int ic_navi_search = 2131231076;

  public static final int ic_navi_settings = 2131231077;

  public static final int ic_notification_small = 2131231079;

  public static final int ic_pricelist_placeholder = 2131231080;

  public static final int ic_rewards_check = 2131231081;

  public static final int ic_sortingtab_check_off = 2131231087;

  public static final int ic_sortingtab_check_on = 2131231088;

  public static final int ic_tooltip_coin = 2131231102;

  /**
   * The empty and filled star icons are adjacent ids, 2131231147 and 2131231148.
   */
  public static final int ic_viewerpopup_star_empty = 2131231147;

  public static final int ic_viewerpopup_star_filled = 2131231148;

  public static final int payment_starter_pack_balloon_arrow = 2131231225;

  /**
   * The selector entries sit at the end of the alphabetical order, with values from 2131231230 to
   * 2131231242. selector_setting_switch and selector_setting_switch_bg are two separate ids.
   */
  public static final int selector_check_default = 2131231230;

  public static final int selector_setting_switch = 2131231238;

  public static final int selector_setting_switch_bg = 2131231239;

  public static final int selector_sortingtab_check = 2131231242;
}
