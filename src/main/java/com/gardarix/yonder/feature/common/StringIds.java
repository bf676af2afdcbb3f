/*
 * Republishes plurals resource ids from the package's generated R class as public constants; every
 * field here holds an R.plurals value. A plurals id is resolved together with a count, for example
 * through Resources.getQuantityString(id, count, args). That call picks the quantity form (one,
 * other and so on) that the device locale's rules assign to the count. The id alone carries no
 * text, so the caller must supply the count and any format arguments.
 */
package com.gardarix.yonder.feature.common;

import androidx.annotation.PluralsRes;

public final class StringIds {

    /**
     * Quantity forms follow locale rules, not the number alone. In English a count of 1 takes the
     * one form and 0 or 2 take other, while other locales may add forms such as few or many.
     */
    @PluralsRes
    public static final int device_management_deregister_confirm_dialog_message_plurals =
            R.plurals.device_management_deregister_confirm_dialog_message_plurals;

    @PluralsRes
    public static final int device_management_deregister_possible_count_plurals =
            R.plurals.device_management_deregister_possible_count_plurals;

    @PluralsRes
    public static final int library_subscribed_edit_delete_description =
            R.plurals.library_subscribed_edit_delete_description;

    @PluralsRes
    public static final int library_subscribed_edit_delete_message =
            R.plurals.library_subscribed_edit_delete_message;

    @PluralsRes
    public static final int library_recent_edit_delete_message =
            R.plurals.library_recent_edit_delete_message;

    public static final int library_delete_complete_message =
            R.plurals.library_delete_complete_message;

    @PluralsRes
    public static final int library_title_list_episode_count =
            R.plurals.library_title_list_episode_count;

    @PluralsRes
    public static final int library_download_title_episode_count =
            R.plurals.library_download_title_episode_count;

    /**
     * When the text itself shows the number, the count is passed twice: once to pick the form and
     * once as a format argument, as in getQuantityString(id, 5, 5).
     */
    @PluralsRes
    public static final int comment_list_date_before_hour_plurals = R.plurals.comment_list_date_before_hour_plurals;

    @PluralsRes
    public static final int comment_list_date_before_minute_plurals = R.plurals.comment_list_date_before_minute_plurals;

    @PluralsRes
    public static final int account_info_required_coins = R.plurals.account_info_required_coins;

    @PluralsRes
    public static final int viewer_end_view_free_pass = R.plurals.viewer_end_view_free_pass;

    @PluralsRes
    public static final int my_info_required_coins = R.plurals.my_info_required_coins;

    @PluralsRes
    public static final int common_day_after_in_hour_plurals = R.plurals.common_day_after_in_hour_plurals;

    @PluralsRes
    public static final int common_day_after_in_day_plurals = R.plurals.common_day_after_in_day_plurals;

    @PluralsRes
    public static final int common_day_after_in_week_plurals = R.plurals.common_day_after_in_week_plurals;

    /**
     * The count passed with a plurals id is an int, so the caller must narrow a duration or total
     * held as a long before the lookup.
     */
    @PluralsRes
    public static final int beforehour_plurals =
            R.plurals.beforehour_plurals;

    @PluralsRes
    public static final int common_text_episode_count = R.plurals.common_text_episode_count;

    @PluralsRes
    public static final int common_text_number_of_coins = R.plurals.common_text_number_of_coins;

    @PluralsRes
    public static final int common_text_number_of_passes = R.plurals.common_text_number_of_passes;

    @PluralsRes
    public static final int episode_authority_remain_time_day = R.plurals.episode_authority_remain_time_day;

    @PluralsRes
    public static final int episode_authority_remain_time_hour = R.plurals.episode_authority_remain_time_hour;

    @PluralsRes
    public static final int episode_authority_remain_time_minute = R.plurals.episode_authority_remain_time_minute;

    @PluralsRes
    public static final int rewards_gift_box_title_got_tickets =
            R.plurals.rewards_gift_box_title_got_tickets;

    @PluralsRes
    public static final int gift_box_item_free_pass_count =
            R.plurals.gift_box_item_free_pass_count;

    @PluralsRes
    public static final int promotion_event_dialog_title =
            R.plurals.promotion_event_dialog_title;

    @PluralsRes
    public static final int join_promotion_result_voucher_dialog_title =
            R.plurals.join_promotion_result_voucher_dialog_title;

    /**
     * A count of zero still goes through the plural rules: locales that define a zero form use it,
     * and others such as English fall back to other.
     */
    @PluralsRes
    public static final int purchase_history_remained_ticket_count =
            R.plurals.purchase_history_remained_ticket_count;

    @PluralsRes
    public static final int title_detail_info_daily_unlock_available_ticket =
            R.plurals.title_detail_info_daily_unlock_available_ticket;

    @PluralsRes
    public static final int title_detail_info_daily_unlock_remain_ticket =
            R.plurals.title_detail_info_daily_unlock_remain_ticket;

    @PluralsRes
    public static final int eldelin_success_recharge_lack_of_coin =
            R.plurals.eldelin_success_recharge_lack_of_coin;

    @PluralsRes
    public static final int title_detail_countdown_deal_day =
            R.plurals.title_detail_countdown_deal_day;

    /**
     * Like the other entries, this value mirrors R.plurals, so removing the resource breaks
     * compilation of this file rather than of its callers.
     */
    @PluralsRes
    public static final int search_result = R.plurals.search_result;
}
