/*
 * Single id; LoginViewIds.login_navigation shares the name, not the value.
 */
package com.gardarix.yonder.feature.login;

public final class LoginNavigationIds {

    public static final int login_navigation = 2131820550;

}
