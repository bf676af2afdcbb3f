/*
 * Holds layout resource identifiers for the settings screens as int constants. Only
 * item_debug_menu has an inline constant value, so the compiler copies it into every class that
 * reads it; the rest are set in the static block and read from this class at run time.
 */
package com.gardarix.yonder.feature.setting;

public final class SettingLayoutIds {
    public static final int activity_notice_toolbar;

    public static final int activity_setting;

    public static final int fragment_email_change_password;

    public static final int fragment_nickname_change;

    public static final int fragment_open_source_license;

    public static final int fragment_privacy_rights;

    public static final int item_debug_menu = 2131558579;

    public static final int setting_fragment;

    static {
        activity_notice_toolbar = 2131558431;
        activity_setting = 2131558434;
        fragment_email_change_password = 2131558513;
        fragment_nickname_change = 2131558528;
        fragment_open_source_license = 2131558530;
        fragment_privacy_rights = 2131558532;
        setting_fragment = 2131558717;
    }
}
