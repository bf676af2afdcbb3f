/*
 * Holds int constants for the comment drawables. Most are set inline as compile-time constants,
 * while comment_list_divider and ic_badge_top are assigned in the static block.
 */
package com.gardarix.yonder.feature.comment;

public final class CommentDrawables {

  public static final int comment_filter_divider = 2131230921;
  public static final int comment_list_divider;
  public static final int comment_vote_dislike_drawable_selector = 2131230923;
  public static final int comment_vote_like_drawable_selector = 2131230924;
  public static final int ic_badge_top;
  public static final int ic_btn_comment_delete = 2131230992;
  public static final int ic_btn_comment_more = 2131230993;
  public static final int ic_comment_dislike_off = 2131231006;
  public static final int ic_comment_dislike_on = 2131231007;
  public static final int ic_comment_like_off = 2131231008;
  public static final int ic_comment_like_on = 2131231009;

  static {
    comment_list_divider = 2131230922;
    ic_badge_top = 2131230987;
  }
}
