/*
 * Int id constants, one per name. Names are in alphabetical order, values rise in that same order,
 * and no two constants share a value. As public static final ints they are compile-time constants,
 * so code that uses them embeds the value and must be recompiled if one changes.
 */
package com.gardarix.yonder.feature.login;

public final class LoginViewIds {

    public static final int account_header = 2131361856;

    public static final int action_logout_to_delete_account = 2131361884;

    public static final int action_navigation_email_login_to_reset_password = 2131361895;

    public static final int action_navigation_email_login_to_sign_up = 2131361896;

    public static final int action_navigation_login_to_email = 2131361897;

    public static final int app_logo = 2131361923;

    public static final int btn_login_email = 2131361966;

    public static final int btn_login_fb = 2131361967;

    public static final int btn_login_google = 2131361968;

    public static final int btn_logout = 2131361969;

    public static final int btn_privacy = 2131361971;

    public static final int btn_send = 2131361973;

    public static final int btn_terms = 2131361975;

    public static final int button_delete_account = 2131361979;

    public static final int button_sign_up = 2131361982;

    public static final int check_box = 2131361999;

    public static final int container_current_account = 2131362182;

    public static final int content = 2131362183;

    /**
     * delete_account_fragment, login_fragment and logout_fragment are separate from the layout ids
     * in LoginLayoutIds. For example, login_fragment here is 2131362494 while fragment_login there
     * is 2131558525, so the two sets cannot stand in for each other.
     */
    public static final int delete_account_fragment = 2131362241;

    public static final int divider_footer_btn = 2131362269;

    public static final int edit_text_email = 2131362291;

    /**
     * edit_text_email, edit_text_password and edit_text_repeat_password take consecutive values
     * from 2131362291 to 2131362293. edit_text_user_name skips to 2131362295, so neighbouring
     * values cannot be assumed.
     */
    public static final int edit_text_password = 2131362292;

    public static final int edit_text_repeat_password = 2131362293;

    public static final int edit_text_user_name = 2131362295;

    public static final int email_address = 2131362299;

    public static final int email_container = 2131362304;

    /**
     * email_login through email_sign_up run from 2131362305 to 2131362311 with no gaps, in name
     * order.
     */
    public static final int email_login = 2131362305;

    public static final int email_login_password = 2131362306;

    public static final int email_login_sign_up = 2131362307;

    public static final int email_reset_password = 2131362308;

    public static final int email_reset_password_description = 2131362309;

    public static final int email_reset_password_title = 2131362310;

    public static final int email_sign_up = 2131362311;

    public static final int footer = 2131362356;

    public static final int footer_copyright = 2131362357;

    public static final int guideline_end = 2131362388;

    public static final int guideline_footer = 2131362389;

    public static final int guideline_start = 2131362391;

    public static final int help = 2131362394;

    public static final int ic_login_sns = 2131362411;

    public static final int input_layout_email = 2131362451;

    public static final int input_layout_password = 2131362452;

    public static final int input_layout_repeat_password = 2131362453;

    public static final int input_layout_user_name = 2131362454;

    public static final int layout_network_error = 2131362477;

    public static final int login_button_container = 2131362492;

    public static final int login_emial_forget_password = 2131362493;

    public static final int login_fragment = 2131362494;

    /**
     * Shares its name with LoginNavigationIds.login_navigation but not its value: 2131362495 here
     * against 2131820550 there. The class qualifier decides which id is used.
     */
    public static final int login_navigation = 2131362495;

    public static final int logo_container = 2131362496;

    public static final int logout_fragment = 2131362497;

    public static final int middle_dot = 2131362533;

    public static final int nav_host_fragment = 2131362572;

    public static final int progress_bar = 2131362685;

    public static final int subtitle = 2131362860;

    public static final int text_view_caution_message = 2131362904;

    public static final int text_view_caution_title = 2131362905;

    public static final int text_view_check = 2131362906;

    public static final int text_view_check_error = 2131362907;

    public static final int text_view_delete_account = 2131362912;

    public static final int text_view_email = 2131362919;

    public static final int text_view_message = 2131362922;

    public static final int text_view_password = 2131362923;

    public static final int text_view_repeat_password = 2131362926;

    public static final int text_view_title = 2131362930;

    public static final int text_view_user_name = 2131362933;

    public static final int title_email = 2131362957;

    public static final int title_password = 2131362960;

    public static final int toolbar = 2131362972;

    public static final int upon_logging_out_description = 2131363004;

    public static final int upon_logging_out_title = 2131363005;

}
