/*
 * Four int constants in two consecutive pairs, 2132017455 to 2132017456 and 2132017470 to
 * 2132017471.
 */
package com.gardarix.yonder.feature.login;

public final class LoginStringIds {

    public static final int facebook_app_id = 2132017455;

    public static final int facebook_client_token = 2132017456;

    public static final int google_server_client_id = 2132017470;

    public static final int google_server_client_secret = 2132017471;

}
