/*
 * Holds fixed int values, one per account-feature layout name, that callers can use in place of R
 * fields. Each is a compile-time constant, so Java copies the value into every class that reads
 * it; a change here reaches a caller only when that caller is recompiled.
 */
package com.gardarix.yonder.feature.account;

/**
 * Exposes raw R resources values
 */
public final class AccountLayoutIds {

  /**
   * These are plain literals, not references to R fields, so nothing here follows a change in the
   * generated resource IDs.
   */
  public static final int activity_account = 2131558428;

  public static final int fragment_account = 2131558503;

  public static final int fragment_chapter_unlock_history = 2131558504;

  public static final int fragment_coin_purchase_history = 2131558506;

  public static final int fragment_coin_shop = 2131558507;

  public static final int fragment_free_pass_history = 2131558519;

  public static final int item_account_info = 2131558565;

  public static final int item_account_menu = 2131558566;

  public static final int item_chapter_unlock_history = 2131558567;

  public static final int item_coin_purchase_history = 2131558568;

  public static final int item_coin_shop_information = 2131558569;

  public static final int item_coin_shop_information_header = 2131558570;

  public static final int item_coin_tier = 2131558571;

  public static final int item_free_pass_history = 2131558583;

  public static final int item_help_button = 2131558586;

  public static final int item_promo_coin_check_box = 2131558595;

  public static final int item_special_coin_tier = 2131558616;

  public static final int item_specific_title_chapter_unlock_history_header = 2131558617;

  public static final int item_specific_title_free_pass_history_header = 2131558618;

  public static final int item_usable_pass_check_box = 2131558624;
}
