/*
 * Holds int constants whose names describe margins, sizes and spacing for reward and daily-unlock
 * items; the class has no logic.
 */
package com.gardarix.yonder.feature.rewards;

public final class RewardsDimens {
  /**
   * Each field is a compile-time constant, so javac copies its value into every class that reads
   * it, and those classes must be recompiled if a value changes; all values here are distinct.
   */
  public static final int countdown_deal_item_margin = 2131165363;

  public static final int daily_unlock_horizontal_edge_margin = 2131165367;

  public static final int daily_unlock_horizontal_margin = 2131165368;

  public static final int daily_unlock_vertical_margin = 2131165369;

  public static final int rewards_component_bottom_margin = 2131166127;

  public static final int rewards_component_item_button_height = 2131166128;

  public static final int rewards_component_item_button_width = 2131166129;

  public static final int rewards_component_item_height = 2131166130;

  public static final int rewards_component_item_image_height = 2131166131;

  public static final int rewards_component_item_image_width = 2131166132;

  public static final int rewards_component_item_inner_margin = 2131166133;

  public static final int rewards_component_item_inset_right = 2131166134;

  public static final int rewards_component_item_side_space = 2131166135;

  public static final int rewards_component_item_title = 2131166136;

  public static final int rewards_component_side_space = 2131166137;

  public static final int rewards_component_text_title = 2131166138;

  public static final int rewards_component_title_height = 2131166139;

  public static final int rewards_component_top_margin = 2131166140;
}
