/*
 * Eighteen named int id constants with no logic; the class only holds fixed values under these
 * names.
 */
package com.gardarix.yonder.feature.explore;

public final class ExploreViewIds {
  public static final int app_bar = 2131361920;

  public static final int app_bar_title = 2131361922;

  public static final int genres_fragment = 2131362371;

  public static final int horizontal_scroll_view = 2131362410;

  public static final int recyclerview = 2131362715;

  public static final int search = 2131362754;

  public static final int sub_genre_chip_group = 2131362853;

  public static final int swipe_refresh_layout = 2131362863;

  public static final int tab_layout = 2131362868;

  public static final int tab_textview = 2131362869;

  public static final int viewpager = 2131363069;

  /**
   * Values from here on start a separate ascending run, and nothing in this class depends on the
   * order of the constants.
   */
  public static final int completed = 2131362166;

  public static final int genre = 2131362367;

  public static final int layout_network_error = 2131362477;

  public static final int promotion_badge = 2131362692;

  public static final int rank_text_view = 2131362700;

  public static final int thumbnail = 2131362946;

  public static final int title_text = 2131362968;
}
