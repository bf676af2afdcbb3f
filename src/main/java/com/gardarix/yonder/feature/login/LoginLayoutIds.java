/*
 * Layout ids for the eight layouts DataBinderMapperImpl maps. Each one is a key of its
 * layoutIdMap, so changing a value changes which layout id that mapper recognises.
 */
package com.gardarix.yonder.feature.login;

public final class LoginLayoutIds {

    public static final int activity_login = 2131558429;

    public static final int fragment_delete_account = 2131558509;

    public static final int fragment_email_login = 2131558514;

    public static final int fragment_login = 2131558525;

    public static final int fragment_logout = 2131558526;

    public static final int fragment_reset_email_password = 2131558541;

    public static final int fragment_sign_up = 2131558546;

    public static final int layout_email_text_input_edit_text = 2131558626;

}
