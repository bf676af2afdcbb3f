/*
 * Int constants named for layouts; DataBinderMapperImpl keys its table by nine of them, leaving
 * fragment_rewards unmapped, so getDataBinder returns null for it.
 */
package com.gardarix.yonder.feature.rewards;

public final class RewardsLayout {
  /**
   * Values are distinct, which keeps the mapper's SparseIntArray keys from colliding.
   */
  public static final int fragment_gift_box = 2131558520;

  public static final int fragment_read_for_free = 2131558537;

  public static final int fragment_rewards = 2131558542;

  public static final int item_countdown_deal_body = 2131558572;

  public static final int item_countdown_deal_header = 2131558573;

  public static final int item_daily_unlock = 2131558576;

  public static final int item_daily_unlock_genre_menu = 2131558577;

  public static final int item_daily_unlock_header = 2131558578;

  public static final int item_gift_box = 2131558584;

  public static final int item_gift_box_header = 2131558585;
}
