/*
 * Declares a flat table of 560 named int constants, with no methods, no mutable state and no
 * required order of calls. Each field is static, final and initialised with a literal, so it is a
 * compile-time constant that javac copies into every class that reads it; a class compiled against
 * an old value keeps that value until it is recompiled too. Values rise strictly from 2132017179
 * to 2132018024 in declaration order, so no two names share a value. Names sharing a prefix sit
 * next to each other and mostly hold runs of consecutive integers.
 */
package com.gardarix.yonder.feature.common;

/**
 * The final modifier blocks subclassing. No constructor is declared, so Java supplies a public
 * no-argument one, but an instance would carry no data because every member is static.
 */
public final class StringResources {
  /**
   * The 14 account_ fields below hold the consecutive values 2132017179 through 2132017192. Since
   * they are constant expressions, any of them can appear as a case label in a switch on an int,
   * and javac rejects such a switch if two labels in it hold the same value.
   */
  public static final int account_btn_logout = 2132017179;

  public static final int account_expires_at = 2132017180;

  public static final int account_help = 2132017181;

  public static final int account_label = 2132017182;

  public static final int account_menu_item_chapter_unlock_history = 2132017183;

  public static final int account_menu_item_coin_purchase_history = 2132017184;

  public static final int account_menu_item_free_pass_history = 2132017185;

  public static final int account_privacy_policy = 2132017186;

  public static final int account_purchased_and_promo_coin = 2132017187;

  public static final int account_terms_of_use = 2132017188;

  public static final int account_title = 2132017189;

  public static final int account_upon_logging_out_1 = 2132017190;

  public static final int account_upon_logging_out_2 = 2132017191;

  public static final int account_upon_logging_out_title = 2132017192;

  /**
   * The value 2132017193 is not used anywhere in the table, so api_error_description starts one
   * past the previous run at 2132017194.
   */
  public static final int api_error_description = 2132017194;

  public static final int api_error_title = 2132017195;

  /**
   * The next gap is larger: values 2132017196 through 2132017221 are unused, and the 10
   * coin_history_ fields take 2132017222 through 2132017231.
   */
  public static final int coin_history_canceled = 2132017222;

  public static final int coin_history_coin_description = 2132017223;

  public static final int coin_history_coin_description_with_bonus = 2132017224;

  public static final int coin_history_event_reward = 2132017225;

  public static final int coin_history_expiration_at = 2132017226;

  public static final int coin_history_free_coin_expired = 2132017227;

  public static final int coin_history_no_history = 2132017228;

  public static final int coin_history_no_promo_history = 2132017229;

  public static final int coin_history_promo_coin = 2132017230;

  public static final int coin_history_purchased = 2132017231;

  /**
   * The 17 eldelin_ fields continue straight on from the coin_history_ run, covering 2132017232
   * through 2132017248 with no gap between the two groups.
   */
  public static final int eldelin_coin_balance = 2132017232;

  public static final int eldelin_error_blacklist = 2132017233;

  public static final int eldelin_error_common = 2132017234;

  public static final int eldelin_error_during_recharge = 2132017235;

  public static final int eldelin_error_recharge_in_progress = 2132017236;

  public static final int eldelin_error_recharge_limit_reached = 2132017237;

  public static final int eldelin_error_store_error = 2132017238;

  public static final int eldelin_footer_information_title = 2132017239;

  public static final int eldelin_number_of_coins = 2132017240;

  public static final int eldelin_number_of_coins_and_bonus_coins = 2132017241;

  public static final int eldelin_price_of_coins = 2132017242;

  public static final int eldelin_pricelist_description = 2132017243;

  public static final int eldelin_pricelist_description_with_bonus_phrase = 2132017244;

  public static final int eldelin_success_recharge_coin = 2132017245;

  public static final int eldelin_success_recharge_coin_lack_of_coin = 2132017246;

  public static final int eldelin_success_recharge_coin_use_them_now = 2132017247;

  public static final int eldelin_title = 2132017248;

  /**
   * Values 2132017249 through 2132017286 are skipped, and the 28 comment_ fields then run without
   * a break from 2132017287 to 2132017314.
   */
  public static final int comment_check_network_connection = 2132017287;

  public static final int comment_count_format = 2132017288;

  public static final int comment_delete = 2132017289;

  public static final int comment_deleted = 2132017290;

  public static final int comment_dialog_delete_message = 2132017291;

  public static final int comment_editor_hint_focus = 2132017292;

  public static final int comment_editor_hint_no_focus = 2132017293;

  public static final int comment_editor_length_format = 2132017294;

  public static final int comment_empty_view_message = 2132017295;

  public static final int comment_filter_newest = 2132017296;

  public static final int comment_filter_top = 2132017297;

  public static final int comment_list_antipathy = 2132017298;

  public static final int comment_list_antipathy_cancel = 2132017299;

  public static final int comment_list_date_before_hour = 2132017300;

  public static final int comment_list_date_before_minute = 2132017301;

  public static final int comment_list_date_just_now = 2132017302;

  public static final int comment_list_sympathy = 2132017303;

  public static final int comment_list_sympathy_cancel = 2132017304;

  public static final int comment_no_internet_connection = 2132017305;

  public static final int comment_no_internet_retry_button = 2132017306;

  public static final int comment_pop_up_menu_report = 2132017307;

  public static final int comment_post = 2132017308;

  public static final int comment_reply = 2132017309;

  public static final int comment_reply_with_count = 2132017310;

  public static final int comment_report_already_message = 2132017311;

  public static final int comment_report_complete_message = 2132017312;

  public static final int comment_report_confirm_message = 2132017313;

  public static final int comment_write_time_limit = 2132017314;

  /**
   * The common_ group is not one run. The first 16 fields take 2132017315 through 2132017330, then
   * 2132017331 through 2132017345 are skipped before common_help.
   */
  public static final int common_alert_alreadywithdrawnerror_title = 2132017315;

  public static final int common_alert_unauthorized_error_title = 2132017316;

  public static final int common_cancel = 2132017317;

  public static final int common_close = 2132017318;

  /**
   * common_confirm holds 2132017319, and the separately declared confirm further down holds
   * 2132017361. The two similar names are different values, so swapping one for the other changes
   * which constant a caller compares against.
   */
  public static final int common_confirm = 2132017319;

  public static final int common_day_after_in_day = 2132017320;

  public static final int common_day_after_in_hour = 2132017321;

  public static final int common_day_after_in_minute = 2132017322;

  public static final int common_day_after_in_week = 2132017323;

  public static final int common_description_error_icon = 2132017324;

  public static final int common_download_progress_text = 2132017325;

  /**
   * Pairs whose names end in _one and _other, such as this one at 2132017326 and 2132017327,
   * always sit on adjacent values in the shown table, because each pair is declared back to back
   * inside a consecutive run.
   */
  public static final int common_episode_count_one = 2132017326;

  public static final int common_episode_count_other = 2132017327;

  public static final int common_error_login_required = 2132017328;

  public static final int common_file_size_gb = 2132017329;

  public static final int common_file_size_mb = 2132017330;

  /**
   * common_help resumes the common_ group at 2132017346, after the 15-value gap noted above. The
   * run then continues unbroken to 2132017354.
   */
  public static final int common_help = 2132017346;

  public static final int common_number_format_template = 2132017347;

  public static final int common_number_of_coins_one = 2132017348;

  public static final int common_number_of_coins_other = 2132017349;

  public static final int common_number_of_passes_one = 2132017350;

  public static final int common_number_of_passes_other = 2132017351;

  public static final int common_number_of_tickets_one = 2132017352;

  public static final int common_number_of_tickets_other = 2132017353;

  public static final int common_ok = 2132017354;

  /**
   * 2132017355 is skipped, so common_retry is 2132017356 rather than one past common_ok.
   */
  public static final int common_retry = 2132017356;

  public static final int common_separator_dot = 2132017357;

  public static final int common_settings = 2132017358;

  /**
   * Values 2132017359 and 2132017360 are unused, which places confirm at 2132017361.
   */
  public static final int confirm = 2132017361;

  /**
   * The four countdown_deal_ fields take 2132017362, 2132017363, 2132017364 and then 2132017366;
   * 2132017365 is left out of the run.
   */
  public static final int countdown_deal_deadline_imminent = 2132017362;

  public static final int countdown_deal_detail_list_header_title = 2132017363;

  public static final int countdown_deal_free_count_and_left = 2132017364;

  public static final int countdown_deal_title = 2132017366;

  /**
   * After an unused stretch from 2132017367 to 2132017400, the 10 delete_account_ fields take
   * 2132017401 through 2132017410.
   */
  public static final int delete_account = 2132017401;

  public static final int delete_account_button = 2132017402;

  public static final int delete_account_caution_message_1 = 2132017403;

  public static final int delete_account_caution_message_2 = 2132017404;

  public static final int delete_account_caution_message_3 = 2132017405;

  public static final int delete_account_caution_title = 2132017406;

  public static final int delete_account_check = 2132017407;

  public static final int delete_account_dialog_message = 2132017408;

  public static final int delete_account_message = 2132017409;

  public static final int delete_account_title = 2132017410;

  /**
   * The 12 device_management_ fields continue directly from the delete_account_ run, covering
   * 2132017411 through 2132017422.
   */
  public static final int device_management_current_device = 2132017411;

  public static final int device_management_deregister_confirm_dialog_message = 2132017412;

  public static final int device_management_deregister_possible_count = 2132017413;

  public static final int device_management_deregister_possible_count_exceed_dialog_message = 2132017414;

  public static final int device_management_disconnect = 2132017415;

  public static final int device_management_my_registered_device = 2132017416;

  public static final int device_management_no_registered_device = 2132017417;

  public static final int device_management_register_this_device = 2132017418;

  public static final int device_management_registration_date_format = 2132017419;

  public static final int device_management_tool_bar_title = 2132017420;

  public static final int device_management_you_need_to_know = 2132017421;

  public static final int device_management_you_need_to_know_description = 2132017422;

  /**
   * 2132017423 and 2132017424 are skipped. The 12 email_ fields take 2132017425 through
   * 2132017436, and the empty_, enter_redeem_ and episode_authority_ fields that follow carry the
   * run on to 2132017448.
   */
  public static final int email_change_password_description = 2132017425;

  public static final int email_change_password_success_message = 2132017426;

  public static final int email_change_password_title = 2132017427;

  public static final int email_change_password_toolbar = 2132017428;

  public static final int email_login_incorrect_password = 2132017429;

  public static final int email_login_not_found_address = 2132017430;

  public static final int email_login_not_verify = 2132017431;

  public static final int email_reset_password_description = 2132017432;

  public static final int email_reset_password_success_message = 2132017433;

  public static final int email_reset_password_title = 2132017434;

  public static final int email_reset_password_toolbar = 2132017435;

  public static final int email_title = 2132017436;

  public static final int empty_coming_soon_description = 2132017437;

  public static final int empty_coming_soon_title = 2132017438;

  public static final int enter_redeem_code_hint = 2132017439;

  public static final int enter_redeem_code_title = 2132017440;

  /**
   * The eight episode_authority_ fields span 2132017441 to 2132017448. Three of them share the
   * stem remain_time_minute: the plain name and the _one and _other forms are three distinct
   * values, 2132017446, 2132017447 and 2132017448.
   */
  public static final int episode_authority_remain_time_day_one = 2132017441;

  public static final int episode_authority_remain_time_day_other = 2132017442;

  public static final int episode_authority_remain_time_hour_one = 2132017443;

  public static final int episode_authority_remain_time_hour_other = 2132017444;

  public static final int episode_authority_remain_time_left = 2132017445;

  public static final int episode_authority_remain_time_minute = 2132017446;

  public static final int episode_authority_remain_time_minute_one = 2132017447;

  public static final int episode_authority_remain_time_minute_other = 2132017448;

  /**
   * Values 2132017449 through 2132017457 are unused before featured_title_start_reading at
   * 2132017458.
   */
  public static final int featured_title_start_reading = 2132017458;

  public static final int font_color_html = 2132017459;

  /**
   * 2132017460 is skipped. The four genre_ fields take 2132017461 through 2132017464, and the two
   * gift_box_ fields follow at 2132017465 and 2132017466.
   */
  public static final int genre_no_titles = 2132017461;

  public static final int genre_ranking_tab_name = 2132017462;

  public static final int genre_title = 2132017463;

  public static final int genre_title_completed = 2132017464;

  public static final int gift_box_error_message = 2132017465;

  public static final int gift_box_expired_message = 2132017466;

  /**
   * The nine home_ fields take 2132017474 through 2132017482, after an unused range from
   * 2132017467 to 2132017473.
   */
  public static final int home_big_banner_indicator_text = 2132017474;

  public static final int home_countdown_deal_free_episode = 2132017475;

  public static final int home_countdown_deal_remain_period = 2132017476;

  public static final int home_exit_message = 2132017477;

  public static final int home_list_unknown_type = 2132017478;

  public static final int home_permission_required_noti_call = 2132017479;

  public static final int home_permission_required_noti_description = 2132017480;

  public static final int home_permission_required_noti_next = 2132017481;

  public static final int home_permission_required_noti_title = 2132017482;

  /**
   * Values 2132017483 through 2132017485 are unused before invalid_code. The two
   * issuable_middle_dot fields that follow differ from the plain middle_dot fields declared later
   * at 2132017628 and 2132017629.
   */
  public static final int invalid_code = 2132017486;

  public static final int issuable_middle_dot = 2132017487;

  public static final int issuable_middle_dot_margin = 2132017488;

  /**
   * 2132017489 is skipped. The library_ group is the largest unbroken run in the table: 80 fields
   * from 2132017490 to 2132017569, one value each in declaration order.
   */
  public static final int library_delete_complete_message_one = 2132017490;

  public static final int library_delete_complete_message_other = 2132017491;

  public static final int library_delete_error_toast = 2132017492;

  public static final int library_download_episode_authority_days = 2132017493;

  public static final int library_download_episode_authority_days_hr = 2132017494;

  public static final int library_download_episode_authority_days_hrs = 2132017495;

  public static final int library_download_episode_authority_expired = 2132017496;

  public static final int library_download_episode_authority_expiring_soon = 2132017497;

  public static final int library_download_episode_authority_hours_min = 2132017498;

  public static final int library_download_episode_authority_min = 2132017499;

  public static final int library_download_episode_authority_purchased = 2132017500;

  public static final int library_download_episode_delete_expire_dialog_message = 2132017501;

  public static final int library_download_episode_edit_delete_expired = 2132017502;

  public static final int library_download_episode_expired_message = 2132017503;

  public static final int library_download_episode_sort_last_download = 2132017504;

  public static final int library_download_episode_sort_oldest = 2132017505;

  public static final int library_download_episode_total_file_size_prefix = 2132017506;

  public static final int library_download_last_download = 2132017507;

  public static final int library_download_last_updated = 2132017508;

  public static final int library_download_multi_episode_delete_dialog_message = 2132017509;

  public static final int library_download_multi_expired_episode_delete_dialog_message = 2132017510;

  public static final int library_download_multiple_expired_title_delete_dialog_message = 2132017511;

  public static final int library_download_single_episode_delete_dialog_message = 2132017512;

  public static final int library_download_single_expired_episode_delete_dialog_message = 2132017513;

  public static final int library_download_single_expired_title_delete_dialog_message = 2132017514;

  public static final int library_download_title = 2132017515;

  public static final int library_download_title_edit_toolbar_title = 2132017516;

  public static final int library_download_title_empty_description = 2132017517;

  public static final int library_download_title_empty_title = 2132017518;

  /**
   * Three library_download_title_episode_count fields are declared: the bare name at 2132017519
   * and the _one and _other forms at 2132017520 and 2132017521. Each is its own value, so code
   * that picks one of them by name gets a different integer from the others.
   */
  public static final int library_download_title_episode_count = 2132017519;

  public static final int library_download_title_episode_count_one = 2132017520;

  public static final int library_download_title_episode_count_other = 2132017521;

  public static final int library_download_title_info_message = 2132017522;

  public static final int library_download_title_list_edit = 2132017523;

  public static final int library_download_title_multiple_delete_dialog_message = 2132017524;

  public static final int library_download_title_single_delete_dialog_message = 2132017525;

  public static final int library_download_title_sort_last_download = 2132017526;

  public static final int library_download_title_sort_size = 2132017527;

  public static final int library_edit_delete = 2132017528;

  public static final int library_edit_delete_button_text = 2132017529;

  public static final int library_edit_delete_slash = 2132017530;

  public static final int library_empty_button_discover = 2132017531;

  public static final int library_network_error_title = 2132017532;

  public static final int library_purchased_edit_toolbar_title = 2132017533;

  public static final int library_purchased_no_result = 2132017534;

  public static final int library_purchased_sort_last_purchased = 2132017535;

  public static final int library_purchased_title = 2132017536;

  public static final int library_recent_continue = 2132017537;

  public static final int library_recent_discover = 2132017538;

  public static final int library_recent_edit_delete_dot = 2132017539;

  public static final int library_recent_edit_toolbar_title = 2132017540;

  public static final int library_recent_ep_no = 2132017541;

  public static final int library_recent_next_ep = 2132017542;

  public static final int library_recent_no_result = 2132017543;

  public static final int library_recent_title = 2132017544;

  public static final int library_recent_title_login_toast = 2132017545;

  public static final int library_sort_a_to_z = 2132017546;

  public static final int library_sort_z_to_a = 2132017547;

  public static final int library_subscribe_edit_toolbar_title = 2132017548;

  public static final int library_subscribed_edit_toolbar_title = 2132017549;

  public static final int library_subscribed_no_result = 2132017550;

  public static final int library_subscribed_sort_a_to_z = 2132017551;

  public static final int library_subscribed_sort_last_subscribed = 2132017552;

  public static final int library_subscribed_sort_last_updated = 2132017553;

  public static final int library_subscribed_sort_z_to_a = 2132017554;

  public static final int library_subscribed_subscribe_dialog_message = 2132017555;

  public static final int library_subscribed_subscribe_message = 2132017556;

  public static final int library_subscribed_title = 2132017557;

  public static final int library_subscribed_unsubscribe_message = 2132017558;

  public static final int library_title = 2132017559;

  public static final int library_title_list_delete = 2132017560;

  public static final int library_title_list_discover = 2132017561;

  public static final int library_title_list_edit = 2132017562;

  /**
   * The two entries here end in _one and _many rather than the _one and _other pair used
   * elsewhere; they hold 2132017563 and 2132017564.
   */
  public static final int library_title_list_episode_one = 2132017563;

  public static final int library_title_list_episodes_many = 2132017564;

  public static final int library_title_list_login = 2132017565;

  public static final int library_title_list_purchased = 2132017566;

  public static final int library_title_list_select_all = 2132017567;

  public static final int library_title_list_updated = 2132017568;

  public static final int library_title_list_viewed = 2132017569;

  /**
   * license_error_message at 2132017570 continues the library_ run with no gap, and the 14 login_
   * fields plus logout_title carry it on through 2132017585.
   */
  public static final int license_error_message = 2132017570;

  public static final int login_email = 2132017571;

  public static final int login_email_edit_text_hint = 2132017572;

  public static final int login_email_sign_up = 2132017573;

  /**
   * The name is spelled login_emial_forget_password and any reference must use exactly that
   * identifier. Its value 2132017574 sits between login_email_sign_up and login_error.
   */
  public static final int login_emial_forget_password = 2132017574;

  public static final int login_error = 2132017575;

  public static final int login_facebook = 2132017576;

  public static final int login_footer_privacy = 2132017577;

  public static final int login_footer_terms = 2132017578;

  public static final int login_footer_webtoon_copyright = 2132017579;

  public static final int login_google = 2132017580;

  public static final int login_password_edit_text_hint = 2132017581;

  public static final int login_signup_or_login = 2132017582;

  public static final int login_title = 2132017583;

  public static final int login_with = 2132017584;

  public static final int logout_title = 2132017585;

  /**
   * Values 2132017586 through 2132017601 are unused, and the four main_ fields take 2132017602
   * through 2132017605.
   */
  public static final int main_menu_genre = 2132017602;

  public static final int main_menu_home = 2132017603;

  public static final int main_menu_rewards = 2132017604;

  public static final int main_on_boarding = 2132017605;

  /**
   * A gap from 2132017606 to 2132017627 comes before the two middle_dot fields at 2132017628 and
   * 2132017629.
   */
  public static final int middle_dot = 2132017628;

  public static final int middle_dot_margin = 2132017629;

  /**
   * Values 2132017630 through 2132017691 are skipped, the widest gap in the table at 62 values.
   * The ten my_ fields then take 2132017692 through 2132017701.
   */
  public static final int my_expiration_at = 2132017692;

  public static final int my_help = 2132017693;

  public static final int my_menu_item_coin_details = 2132017694;

  public static final int my_menu_item_free_pass_details = 2132017695;

  public static final int my_menu_item_pass_details = 2132017696;

  public static final int my_menu_item_purchase_details = 2132017697;

  public static final int my_purchased_and_promo_coin = 2132017698;

  public static final int my_required_coins = 2132017699;

  public static final int my_settings_menu = 2132017700;

  public static final int my_title = 2132017701;

  /**
   * 2132017702 through 2132017704 are unused. The network_error_ fields take 2132017705 through
   * 2132017709, and the next_episode and nickname_ fields continue the run to 2132017716.
   */
  public static final int network_error_description = 2132017705;

  public static final int network_error_description_with_go_to_download = 2132017706;

  public static final int network_error_go_to_download_button = 2132017707;

  public static final int network_error_retry_button = 2132017708;

  public static final int network_error_title = 2132017709;

  public static final int next_episode = 2132017710;

  public static final int next_episode_for_free = 2132017711;

  public static final int nickname_change_check_button_text = 2132017712;

  public static final int nickname_change_description = 2132017713;

  public static final int nickname_change_save_button_text = 2132017714;

  public static final int nickname_change_toolbar_title = 2132017715;

  public static final int nickname_maximum_length_error_message = 2132017716;

  /**
   * 2132017717 is skipped. The 18 notification_ fields take 2132017718 through 2132017735 in one
   * unbroken run.
   */
  public static final int notification_action_migration_retry = 2132017718;

  public static final int notification_channel_daily_unlock_name = 2132017719;

  public static final int notification_channel_download_name = 2132017720;

  public static final int notification_channel_event_name = 2132017721;

  /**
   * notification_channel_id is an int like every other field here. It holds 2132017722 and takes
   * part in the same strictly rising sequence as its neighbours.
   */
  public static final int notification_channel_id = 2132017722;

  public static final int notification_channel_in_app_info = 2132017723;

  public static final int notification_channel_tip_info_name = 2132017724;

  public static final int notification_channel_update_name = 2132017725;

  public static final int notification_permission_prompt = 2132017726;

  public static final int notification_permission_rationale = 2132017727;

  public static final int notification_permission_required_next = 2132017728;

  public static final int notification_text_guest_migration_completed = 2132017729;

  public static final int notification_text_guest_migration_failure = 2132017730;

  public static final int notification_text_guest_migration_in_progress = 2132017731;

  public static final int notification_title_fail = 2132017732;

  public static final int notification_title_guest_migration = 2132017733;

  public static final int notification_title_progress = 2132017734;

  public static final int notification_title_success = 2132017735;

  /**
   * Values 2132017736 and 2132017737 are unused. The on_boarding_, pass_history_ and
   * password_title fields then run from 2132017738 to 2132017744.
   */
  public static final int on_boarding_btn_save = 2132017738;

  public static final int on_boarding_btn_start = 2132017739;

  public static final int on_boarding_title = 2132017740;

  public static final int pass_history_no_available_history = 2132017741;

  public static final int pass_history_no_history = 2132017742;

  public static final int pass_history_usable_pass = 2132017743;

  public static final int password_title = 2132017744;

  /**
   * After 2132017745 through 2132017749 are skipped, the 25 payment_dialog_ fields take 2132017750
   * through 2132017774.
   */
  public static final int payment_dialog_already_download = 2132017750;

  public static final int payment_dialog_black_list_message = 2132017751;

  public static final int payment_dialog_coin_payment_button_coin_shop = 2132017752;

  public static final int payment_dialog_coin_payment_button_unlock = 2132017753;

  public static final int payment_dialog_coin_payment_coins = 2132017754;

  public static final int payment_dialog_coin_payment_description = 2132017755;

  public static final int payment_dialog_coin_payment_episode = 2132017756;

  public static final int payment_dialog_coin_payment_episode_name = 2132017757;

  public static final int payment_dialog_coin_payment_info = 2132017758;

  public static final int payment_dialog_coin_payment_message = 2132017759;

  public static final int payment_dialog_daily_unlock_description = 2132017760;

  public static final int payment_dialog_device_registration_full_message = 2132017761;

  public static final int payment_dialog_device_registration_full_title = 2132017762;

  public static final int payment_dialog_device_registration_unavailable_message = 2132017763;

  public static final int payment_dialog_device_registration_unavailable_title = 2132017764;

  public static final int payment_dialog_download_fail_message = 2132017765;

  public static final int payment_dialog_duplicate_description = 2132017766;

  public static final int payment_dialog_duplicate_description_2 = 2132017767;

  public static final int payment_dialog_fail_message = 2132017768;

  public static final int payment_dialog_my_coins = 2132017769;

  public static final int payment_dialog_permission_rationale_description = 2132017770;

  public static final int payment_dialog_permission_rationale_message = 2132017771;

  public static final int payment_dialog_promotion_pass_description = 2132017772;

  public static final int payment_dialog_service_suspend = 2132017773;

  public static final int payment_dialog_subtitle = 2132017774;

  /**
   * The 13 privacy_rights_ fields continue with no gap from 2132017775 to 2132017787. Three of
   * them end in similar do_not_sell suffixes but each holds its own value.
   */
  public static final int privacy_rights = 2132017775;

  public static final int privacy_rights_access = 2132017776;

  public static final int privacy_rights_access_description = 2132017777;

  public static final int privacy_rights_create_new_request = 2132017778;

  public static final int privacy_rights_delete_description = 2132017779;

  public static final int privacy_rights_deletion = 2132017780;

  public static final int privacy_rights_description = 2132017781;

  public static final int privacy_rights_do_not_sell_my_info_description = 2132017782;

  public static final int privacy_rights_do_not_sell_my_information = 2132017783;

  public static final int privacy_rights_do_not_sell_my_personal_info = 2132017784;

  public static final int privacy_rights_for_california_consumers = 2132017785;

  public static final int privacy_rights_selling_sharing_targeted_advertising = 2132017786;

  public static final int privacy_rights_what_you_can_request = 2132017787;

  /**
   * 2132017788 is skipped. The 13 promotion_ fields take 2132017789 through 2132017801, and the
   * ten purchase_history_ fields follow at 2132017802 through 2132017811.
   */
  public static final int promotion_event_dialog_expiration_date = 2132017789;

  public static final int promotion_event_dialog_info = 2132017790;

  public static final int promotion_mission_completed_status = 2132017791;

  public static final int promotion_mission_login_status = 2132017792;

  public static final int promotion_mission_see_event = 2132017793;

  public static final int promotion_roulette_already_join_title = 2132017794;

  public static final int promotion_roulette_close_button = 2132017795;

  public static final int promotion_roulette_no_prize_description = 2132017796;

  public static final int promotion_roulette_no_prize_title = 2132017797;

  public static final int promotion_roulette_spin_button = 2132017798;

  public static final int promotion_roulette_termination_description = 2132017799;

  public static final int promotion_roulette_termination_title = 2132017800;

  public static final int promotion_roulette_winning_prize_description = 2132017801;

  public static final int purchase_history_bundle_purchase = 2132017802;

  public static final int purchase_history_cancelled = 2132017803;

  public static final int purchase_history_event_reward = 2132017804;

  public static final int purchase_history_expired = 2132017805;

  public static final int purchase_history_no_history = 2132017806;

  public static final int purchase_history_purchase_use_count_with_pass = 2132017807;

  public static final int purchase_history_remained_ticket_count_one = 2132017808;

  public static final int purchase_history_remained_ticket_count_other = 2132017809;

  public static final int purchase_history_single_purchase_owned = 2132017810;

  public static final int purchase_history_single_purchase_rented = 2132017811;

  /**
   * Values 2132017812 and 2132017813 are unused. The read_for_free_, redeem and rewards_ fields
   * then form one run from 2132017814 to 2132017830.
   */
  public static final int read_for_free_countdown_deal_subtitle = 2132017814;

  public static final int read_for_free_countdown_deal_title = 2132017815;

  public static final int read_for_free_daily_unlock_all_genre = 2132017816;

  public static final int read_for_free_daily_unlock_title = 2132017817;

  public static final int redeem = 2132017818;

  public static final int redeem_result_dialog_description = 2132017819;

  public static final int redeem_result_dialog_subtitle = 2132017820;

  public static final int redeem_result_dialog_title = 2132017821;

  public static final int rewards_free_tickets_title = 2132017822;

  public static final int rewards_gift_box_get_tickets = 2132017823;

  public static final int rewards_gift_box_got_tickets = 2132017824;

  /**
   * rewards_gift_box_got_tickets, its _one and _other forms and its _until form are four separate
   * values, 2132017824 through 2132017827.
   */
  public static final int rewards_gift_box_got_tickets_one = 2132017825;

  public static final int rewards_gift_box_got_tickets_other = 2132017826;

  public static final int rewards_gift_box_got_tickets_until = 2132017827;

  public static final int rewards_gift_box_title = 2132017828;

  public static final int rewards_read_for_free_title = 2132017829;

  public static final int rewards_text_available = 2132017830;

  /**
   * The 25 scheme_ fields take the unbroken run 2132017831 through 2132017855. Fields whose names
   * read like hosts, paths or URLs are still plain ints here and hold no text themselves.
   */
  public static final int scheme_browser_fallback_url = 2132017831;

  public static final int scheme_host_coin = 2132017832;

  public static final int scheme_host_countdowndeal = 2132017833;

  public static final int scheme_host_pelsatro = 2132017834;

  public static final int scheme_host_main = 2132017835;

  public static final int scheme_host_notice = 2132017836;

  public static final int scheme_host_purchase = 2132017837;

  public static final int scheme_host_title = 2132017838;

  public static final int scheme_host_web = 2132017839;

  public static final int scheme_market_package = 2132017840;

  public static final int scheme_notice_detail = 2132017841;

  public static final int scheme_path_eldelin = 2132017842;

  public static final int scheme_path_details = 2132017843;

  /**
   * scheme_path_details and scheme_path_details_with_slash are two distinct constants, 2132017843
   * and 2132017844, not one value reused under two names.
   */
  public static final int scheme_path_details_with_slash = 2132017844;

  public static final int scheme_path_explore = 2132017845;

  public static final int scheme_path_explore_ranking = 2132017846;

  public static final int scheme_path_library = 2132017847;

  public static final int scheme_path_library_download = 2132017848;

  public static final int scheme_path_library_purchased = 2132017849;

  public static final int scheme_path_library_recent = 2132017850;

  public static final int scheme_path_library_subscribed = 2132017851;

  public static final int scheme_path_reward_giftbox = 2132017852;

  public static final int scheme_path_reward_readforfree = 2132017853;

  public static final int scheme_web = 2132017854;

  public static final int scheme_yonder = 2132017855;

  /**
   * 2132017856 is skipped before the search_ group. Inside the group, 2132017859 is also left out,
   * so search_no_recent_search is 2132017860 while search_edit_hint is 2132017858.
   */
  public static final int search_cancel = 2132017857;

  public static final int search_edit_hint = 2132017858;

  public static final int search_no_recent_search = 2132017860;

  public static final int search_result_completed = 2132017861;

  public static final int search_result_nothing = 2132017862;

  public static final int search_word_delete_cancel = 2132017863;

  public static final int search_word_delete_message = 2132017864;

  public static final int search_word_delete_ok = 2132017865;

  public static final int search_word_item_delete = 2132017866;

  public static final int search_word_item_header = 2132017867;

  /**
   * Values 2132017868 through 2132017871 are unused before send at 2132017872.
   */
  public static final int send = 2132017872;

  /**
   * The bare setting field at 2132017873 and the 23 setting_ fields after it form one run of 24
   * values up to 2132017896. share_tooltip_text then takes 2132017897.
   */
  public static final int setting = 2132017873;

  public static final int setting_about_app_version = 2132017874;

  public static final int setting_about_app_version_format = 2132017875;

  public static final int setting_about_do_not_sell_my_information = 2132017876;

  public static final int setting_about_help = 2132017877;

  public static final int setting_about_notice = 2132017878;

  public static final int setting_about_open_source_license = 2132017879;

  public static final int setting_about_privacy_policy = 2132017880;

  public static final int setting_about_report = 2132017881;

  public static final int setting_about_terms_of_use = 2132017882;

  public static final int setting_about_title = 2132017883;

  public static final int setting_account_log_in = 2132017884;

  public static final int setting_account_nickname = 2132017885;

  public static final int setting_account_title = 2132017886;

  public static final int setting_notification_daily_unlock_reminders = 2132017887;

  public static final int setting_notification_device_alarm_off_dialog_message = 2132017888;

  public static final int setting_notification_event_notice = 2132017889;

  public static final int setting_notification_subscribed_title_update = 2132017890;

  public static final int setting_notification_title = 2132017891;

  public static final int setting_options_auto_delete = 2132017892;

  public static final int setting_options_auto_delete_description = 2132017893;

  public static final int setting_options_delete_temp_files = 2132017894;

  public static final int setting_options_manage_registered_device = 2132017895;

  public static final int setting_options_title = 2132017896;

  public static final int share_tooltip_text = 2132017897;

  /**
   * 2132017898 and 2132017899 are skipped. The 18 sign_up fields take 2132017900 through
   * 2132017917.
   */
  public static final int sign_up = 2132017900;

  public static final int sign_up_email = 2132017901;

  public static final int sign_up_email_hint = 2132017902;

  public static final int sign_up_error_password_not_match = 2132017903;

  public static final int sign_up_error_uncheck = 2132017904;

  public static final int sign_up_error_wrong_email_pattern = 2132017905;

  public static final int sign_up_error_wrong_password_characters = 2132017906;

  public static final int sign_up_error_wrong_password_pattern = 2132017907;

  public static final int sign_up_password = 2132017908;

  public static final int sign_up_password_help = 2132017909;

  public static final int sign_up_password_hint = 2132017910;

  public static final int sign_up_popup_description = 2132017911;

  public static final int sign_up_popup_message = 2132017912;

  public static final int sign_up_repeat_password = 2132017913;

  public static final int sign_up_repeat_password_hint = 2132017914;

  public static final int sign_up_user_name = 2132017915;

  public static final int sign_up_user_name_help = 2132017916;

  public static final int sign_up_user_name_hint = 2132017917;

  /**
   * Values 2132017918 through 2132017923 are unused, and the seven terms_agreement_ fields take
   * 2132017924 through 2132017930.
   */
  public static final int terms_agreement_cancel = 2132017924;

  public static final int terms_agreement_check_notice = 2132017925;

  public static final int terms_agreement_description = 2132017926;

  public static final int terms_agreement_dialog_title = 2132017927;

  public static final int terms_agreement_link_privacy_policy = 2132017928;

  public static final int terms_agreement_link_terms_of_use = 2132017929;

  public static final int terms_agreement_submit = 2132017930;

  /**
   * After a gap from 2132017931 to 2132017942, the 38 title_detail_ fields take 2132017943 through
   * 2132017980 in declaration order.
   */
  public static final int title_detail_bottom_suspended_episode_title = 2132017943;

  public static final int title_detail_continue_read_continue_read = 2132017944;

  public static final int title_detail_continue_read_next_episode = 2132017945;

  public static final int title_detail_countdown_deal_free_ep = 2132017946;

  public static final int title_detail_daily_unlock_dialog_description_1 = 2132017947;

  public static final int title_detail_daily_unlock_dialog_description_2 = 2132017948;

  public static final int title_detail_daily_unlock_dialog_description_3 = 2132017949;

  public static final int title_detail_daily_unlock_dialog_description_4 = 2132017950;

  public static final int title_detail_daily_unlock_dialog_description_5 = 2132017951;

  public static final int title_detail_episode_total_count = 2132017952;

  public static final int title_detail_episode_user_right_free = 2132017953;

  public static final int title_detail_episode_user_right_unlock = 2132017954;

  public static final int title_detail_info_daily_unlock = 2132017955;

  /**
   * title_detail_info_daily_unlock_available_ticket is declared in three forms, bare, _one and
   * _other, at 2132017956, 2132017957 and 2132017958. The remain_ticket forms below follow the
   * same layout at 2132017959 through 2132017961.
   */
  public static final int title_detail_info_daily_unlock_available_ticket = 2132017956;

  public static final int title_detail_info_daily_unlock_available_ticket_one = 2132017957;

  public static final int title_detail_info_daily_unlock_available_ticket_other = 2132017958;

  public static final int title_detail_info_daily_unlock_remain_ticket = 2132017959;

  public static final int title_detail_info_daily_unlock_remain_ticket_one = 2132017960;

  public static final int title_detail_info_daily_unlock_remain_ticket_other = 2132017961;

  public static final int title_detail_info_daily_unlock_unavailable_ticket = 2132017962;

  public static final int title_detail_list_sorting_newest = 2132017963;

  public static final int title_detail_list_sorting_oldest = 2132017964;

  public static final int title_detail_million_count = 2132017965;

  public static final int title_detail_more_menu_available_tickets = 2132017966;

  public static final int title_detail_more_menu_purchase_history = 2132017967;

  public static final int title_detail_notice_title = 2132017968;

  public static final int title_detail_read_more = 2132017969;

  public static final int title_detail_reading_button_episode_name = 2132017970;

  public static final int title_detail_reading_continue = 2132017971;

  public static final int title_detail_reading_for_charge = 2132017972;

  public static final int title_detail_reading_for_free = 2132017973;

  public static final int title_detail_reading_next_episode = 2132017974;

  public static final int title_detail_share_link_text = 2132017975;

  public static final int title_detail_subscribe_none_title = 2132017976;

  public static final int title_detail_subscribe_title = 2132017977;

  public static final int title_detail_subscribe_toast_message = 2132017978;

  public static final int title_detail_suspended_episode_list_unlock = 2132017979;

  public static final int title_detail_unsubscribe_toast_message = 2132017980;

  /**
   * The three title_recommendation_ fields continue the title_detail_ run at 2132017981 through
   * 2132017983.
   */
  public static final int title_recommendation_explore_now_button = 2132017981;

  public static final int title_recommendation_reader_favorite = 2132017982;

  public static final int title_recommendation_suggestion = 2132017983;

  /**
   * 2132017984 and 2132017985 are unused, which places unable_eldelin at 2132017986 and
   * unknown_scheme_error_message at 2132017987.
   */
  public static final int unable_eldelin = 2132017986;

  public static final int unknown_scheme_error_message = 2132017987;

  /**
   * The two url_ fields hold 2132017988 and 2132017989. Like the scheme_ fields they are int
   * constants only, with no URL text stored in this class.
   */
  public static final int url_zendesk_announcement = 2132017988;

  public static final int url_zendesk_help = 2132017989;

  /**
   * The 27 viewer_ fields run from 2132017990 to 2132018018, skipping two values inside the group:
   * 2132018003 before viewer_screen_recorder_detected and 2132018015 before
   * viewer_subscription_proposal_accept.
   */
  public static final int viewer_abnormal_device_detected = 2132017990;

  public static final int viewer_end_view_post = 2132017991;

  public static final int viewer_end_view_rate = 2132017992;

  public static final int viewer_end_view_rated = 2132017993;

  public static final int viewer_end_view_scroll_indicator_last_episode = 2132017994;

  public static final int viewer_end_view_scroll_indicator_text = 2132017995;

  public static final int viewer_epub_failure_message = 2132017996;

  public static final int viewer_external_display_detected = 2132017997;

  public static final int viewer_last_page_star_score_rating_cancel = 2132017998;

  public static final int viewer_last_page_star_score_rating_description = 2132017999;

  /**
   * viewer_last_page_star_score_rating_sand holds 2132018000 and must be referenced by exactly
   * that identifier.
   */
  public static final int viewer_last_page_star_score_rating_sand = 2132018000;

  public static final int viewer_license_not_found_description = 2132018001;

  public static final int viewer_license_not_found_title = 2132018002;

  public static final int viewer_screen_recorder_detected = 2132018004;

  public static final int viewer_setting_display_status_bar = 2132018005;

  public static final int viewer_setting_font_cochin = 2132018006;

  public static final int viewer_setting_font_georgia = 2132018007;

  public static final int viewer_setting_font_helvetica = 2132018008;

  public static final int viewer_setting_font_sf_pro = 2132018009;

  public static final int viewer_setting_layout_type_flip = 2132018010;

  public static final int viewer_setting_layout_type_none = 2132018011;

  public static final int viewer_setting_layout_type_scroll = 2132018012;

  public static final int viewer_setting_layout_type_slide = 2132018013;

  public static final int viewer_setting_paging_volume_button = 2132018014;

  public static final int viewer_subscription_proposal_accept = 2132018016;

  public static final int viewer_subscription_proposal_decline = 2132018017;

  public static final int viewer_subscription_proposal_title = 2132018018;

  /**
   * 2132018019 is skipped. The four web_view_ fields take 2132018020 through 2132018023.
   */
  public static final int web_view_copy_link = 2132018020;

  public static final int web_view_copy_link_label = 2132018021;

  public static final int web_view_open_in_browser = 2132018022;

  public static final int web_view_share_link = 2132018023;

  /**
   * This is the highest value in the table, 2132018024. It is 15465623 below Integer.MAX_VALUE of
   * 2147483647, so every field fits in a signed int without overflow. Across the whole range from
   * 2132017179 to 2132018024, 846 integers are spanned, 560 are used and 286 are skipped.
   */
  public static final int webtoon_entertainment_inc = 2132018024;
}
