/*
 * Holds five layout id constants, all assigned in the static block. DataBinderMapperImpl uses four
 * of them; it has no entry for comment_item_deleted, so its lookup returns null for that layout.
 */
package com.gardarix.yonder.feature.comment;

public final class CommentLayouts {

  public static final int comment_activity;
  public static final int comment_editor_fragment;
  public static final int comment_fragment;
  public static final int comment_item;
  public static final int comment_item_deleted;

  static {
    comment_activity = 2131558474;
    comment_editor_fragment = 2131558475;
    comment_fragment = 2131558476;
    comment_item = 2131558477;
    comment_item_deleted = 2131558478;
  }
}
