/*
 * Holds two int constants, comment_top_badge_inset_right and comment_top_badge_inset_top, both
 * assigned in the static block.
 */
package com.gardarix.yonder.feature.comment;

public final class CommentDimens {

  public static final int comment_top_badge_inset_right;
  public static final int comment_top_badge_inset_top;

  static {
    comment_top_badge_inset_right = 2131165354;
    comment_top_badge_inset_top = 2131165355;
  }
}
