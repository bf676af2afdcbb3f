/*
 * Holds view, navigation and action resource identifiers for the settings screens as int
 * constants, listed alphabetically with values rising in the same order, so every value is
 * distinct. Fields given a value inline are compile-time constants that the Java compiler copies
 * into each class reading them. Fields assigned in the static block are read from this class at
 * run time, so changing one of those takes effect without recompiling its readers.
 */
package com.gardarix.yonder.feature.setting;

public final class SettingViewIds {
    /**
     * Inline value: a change here reaches other classes only when they are recompiled as well.
     */
    public static final int about_app_version = 2131361806;

    /**
     * Assigned in the static block below; each blank final field here must be assigned there
     * exactly once, or the class won't compile.
     */
    public static final int about_app_version_label;

    public static final int about_app_version_layout;

    public static final int about_debug_menu_layout;

    public static final int about_do_not_sell_my_information = 2131361810;

    public static final int about_header_layout;

    public static final int about_help_layout;

    public static final int about_notice_layout;

    public static final int about_open_source_license_layout;

    public static final int about_privacy_policy_layout;

    public static final int about_report_layout;

    public static final int about_terms_of_use_layout;

    public static final int access_description_text_view;

    public static final int access_text_view;

    /**
     * Within the account group, the header, label and arrow ids are set in the static block, and
     * the other four account ids are given inline.
     */
    public static final int account_header_layout;

    public static final int account_login_sns_type_layout = 2131361858;

    public static final int account_nick_name_label;

    public static final int account_nick_name_layout = 2131361862;

    public static final int account_nickname_arrow;

    public static final int account_not_logged_in = 2131361864;

    public static final int account_user_nickname = 2131361865;

    /**
     * The two action ids share one numeric range with the view and navigation ids, so no action
     * value collides with any view id in this class.
     */
    public static final int action_settings_to_email_change_password;

    public static final int action_settings_to_nickname_change;

    public static final int barrier;

    public static final int btn_send = 2131361973;

    public static final int company_name_text_view;

    public static final int create_new_request_text_view;

    /**
     * Each of the four switch ids (daily unlock, event notice, subscribed title update and
     * targeted advertising) has an inline value, while its matching _text_view id is set in the
     * static block.
     */
    public static final int daily_unlock_reminder_switch = 2131362228;

    public static final int daily_unlock_reminder_text_view;

    public static final int debug_menu_navigation = 2131362236;

    public static final int delete_description_text_view;

    public static final int delete_text_view;

    public static final int description_text;

    public static final int do_not_sell_my_info_description_text_view;

    public static final int do_not_sell_my_info_text_view;

    public static final int do_not_sell_my_info_text_view_2;

    /**
     * In the email change group, email_address and email_change_password_layout are inline; the
     * container, description and title ids are set in the static block.
     */
    public static final int email_address = 2131362299;

    public static final int email_address_container;

    public static final int email_change_password_description;

    public static final int email_change_password_layout = 2131362302;

    public static final int email_change_password_title;

    public static final int error_text = 2131362328;

    public static final int event_notice_notification_switch = 2131362332;

    public static final int event_notice_text_view;

    public static final int help;

    public static final int helper_text;

    public static final int ic_login_sns = 2131362411;

    public static final int input_text = 2131362455;

    public static final int input_title;

    public static final int license_text_view;

    public static final int nav_host_fragment_activity_setting;

    public static final int navigation_device_management;

    /**
     * Among the navigation_ ids, only the email-password, nickname and setting ones carry inline
     * values; the device, license and privacy ones are set in the static block.
     */
    public static final int navigation_email_change_password = 2131362591;

    public static final int navigation_nickname_change = 2131362599;

    public static final int navigation_open_source_license;

    public static final int navigation_privacy_rights;

    public static final int navigation_setting = 2131362613;

    public static final int notification_daily_unlock_reminder_layout;

    public static final int notification_event_notice_layout;

    public static final int notification_header_layout;

    public static final int notification_subscribed_title_update_layout;

    public static final int options_header_layout;

    public static final int options_manage_device_layout;

    public static final int personal_info_arrow;

    public static final int privacy_right_description;

    public static final int privacy_right_text_view;

    /**
     * send_button and btn_send are separate ids with different values; a view declared with one
     * can't be found by looking up the other.
     */
    public static final int send_button = 2131362784;

    public static final int setting_navigation = 2131362789;

    public static final int sns_account_arrow;

    public static final int subscribed_title_update_switch = 2131362858;

    public static final int subscribed_title_update_text_view;

    public static final int targeted_advertising_switch = 2131362884;

    public static final int targeted_advertising_text_view;

    public static final int toolbar;

    public static final int what_you_can_access_text_view;

    static {
        // Runs once when the class is initialised, before outside code can read any field assigned
        // here; none of these assignments reads another field, so their order has no effect.
        about_app_version_label = 2131361807;
        about_app_version_layout = 2131361808;
        about_debug_menu_layout = 2131361809;
        about_header_layout = 2131361811;
        about_help_layout = 2131361812;
        about_notice_layout = 2131361813;
        about_open_source_license_layout = 2131361814;
        about_privacy_policy_layout = 2131361815;
        about_report_layout = 2131361816;
        about_terms_of_use_layout = 2131361817;
        access_description_text_view = 2131361819;
        access_text_view = 2131361820;
        account_header_layout = 2131361857;
        account_nick_name_label = 2131361861;
        account_nickname_arrow = 2131361863;
        action_settings_to_email_change_password = 2131361898;
        action_settings_to_nickname_change = 2131361899;
        barrier = 2131361941;
        company_name_text_view = 2131362163;
        create_new_request_text_view = 2131362215;
        daily_unlock_reminder_text_view = 2131362229;
        delete_description_text_view = 2131362244;
        delete_text_view = 2131362248;
        description_text = 2131362252;
        do_not_sell_my_info_description_text_view = 2131362270;
        do_not_sell_my_info_text_view = 2131362271;
        do_not_sell_my_info_text_view_2 = 2131362272;
        email_address_container = 2131362300;
        email_change_password_description = 2131362301;
        email_change_password_title = 2131362303;
        event_notice_text_view = 2131362333;
        help = 2131362394;
        helper_text = 2131362396;
        input_title = 2131362456;
        license_text_view = 2131362484;
        nav_host_fragment_activity_setting = 2131362575;
        navigation_device_management = 2131362588;
        navigation_open_source_license = 2131362601;
        navigation_privacy_rights = 2131362603;
        notification_daily_unlock_reminder_layout = 2131362638;
        notification_event_notice_layout = 2131362639;
        notification_header_layout = 2131362640;
        notification_subscribed_title_update_layout = 2131362643;
        options_header_layout = 2131362651;
        options_manage_device_layout = 2131362652;
        personal_info_arrow = 2131362677;
        privacy_right_description = 2131362683;
        privacy_right_text_view = 2131362684;
        sns_account_arrow = 2131362814;
        subscribed_title_update_text_view = 2131362859;
        targeted_advertising_text_view = 2131362885;
        toolbar = 2131362972;
        what_you_can_access_text_view = 2131363076;
    }
}
