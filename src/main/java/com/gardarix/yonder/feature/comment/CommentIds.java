/*
 * Holds the int id constants named in the comment views. Twenty are set inline as compile-time
 * constants, and nine are assigned in the static block, which runs once when the class is first
 * initialized.
 */
package com.gardarix.yonder.feature.comment;

public final class CommentIds {

  public static final int barrier = 2131361941;
  public static final int comment_api_error_view = 2131362147;
  public static final int comment_count = 2131362150;
  public static final int comment_delete = 2131362151;
  public static final int comment_editor = 2131362152;
  public static final int comment_editor_collasped_text = 2131362153;
  public static final int comment_editor_outside_area;
  public static final int comment_empty_view = 2131362155;
  /**
   * This field is separate from CommentDrawables.comment_filter_divider, which has the same name
   * but a different value, so references must name the class.
   */
  public static final int comment_filter_divider;
  public static final int comment_header_layout;
  public static final int comment_id_textview = 2131362159;
  public static final int comment_network_error_view = 2131362160;
  public static final int comment_register = 2131362161;
  public static final int comment_text_count = 2131362162;
  /**
   * comment_editor, container_comment_editor and editor_container are three distinct ids with
   * different values, so code must use the exact name.
   */
  public static final int container_comment_editor;
  public static final int divider;
  public static final int dot;
  public static final int editor_container;
  public static final int fragment_container;
  public static final int filter_best = 2131362344;
  public static final int filter_newest = 2131362345;
  public static final int imageview_more = 2131362435;
  public static final int recyclerview = 2131362715;
  public static final int textview_antipathy_count = 2131362941;
  public static final int textview_comment_contents = 2131362942;
  public static final int textview_date_time = 2131362943;
  public static final int textview_sympathy_count = 2131362944;
  public static final int textview_user_id = 2131362945;
  public static final int toolbar;

  static {
    comment_editor_outside_area = 2131362154;
    comment_filter_divider = 2131362156;
    comment_header_layout = 2131362157;
    container_comment_editor = 2131362181;
    divider = 2131362268;
    dot = 2131362273;
    editor_container = 2131362296;
    fragment_container = 2131362359;
    toolbar = 2131362972;
  }
}
