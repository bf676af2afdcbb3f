/*
 * Fixed view id constants with no behaviour, listed in ascending order of value. Being static
 * final int fields initialised with literals, they are compile-time constants: the compiler copies
 * each value into the code that reads it, so a changed value reaches a caller only after that
 * caller is recompiled.
 */
package com.gardarix.yonder.feature.search;

/**
* The view ids of the search module.
*/
public final class SearchViewIds {
  /**
   * All values are distinct, so any two of these ids can be told apart by value.
   */
  public static final int app_bar_layout_header = 2131361921;

  public static final int constraint_layout_result = 2131362177;

  public static final int cover_empty = 2131362209;

  public static final int cover_network_error = 2131362211;

  public static final int cover_no_results = 2131362212;

  public static final int edit_text_search = 2131362294;

  public static final int fragment_container_view_search = 2131362360;

  public static final int guideline_search = 2131362390;

  public static final int image_view_clear = 2131362431;

  public static final int image_view_promotion_badge = 2131362432;

  public static final int image_view_search = 2131362433;

  public static final int image_view_thumbnail = 2131362434;

  public static final int recycler_view_search_result = 2131362712;

  public static final int recycler_view_search_word = 2131362713;

  public static final int search_fragment = 2131362761;

  public static final int text_view_author = 2131362902;

  public static final int text_view_completed = 2131362908;

  public static final int text_view_delete = 2131362911;

  public static final int text_view_result = 2131362927;

  public static final int text_view_result_count = 2131362928;

  public static final int text_view_search_cancel = 2131362929;

  public static final int text_view_title = 2131362930;
}
