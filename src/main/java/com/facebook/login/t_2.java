/*
 * A single shared instance whose only method returns the SDK's LoginManager singleton on each
 * call.
 */
package com.facebook.login;

/** Facebook's {@link LoginManager} as the fragments reach it: {@code t_2.f.a()} is {@code LoginManager.getInstance()}. */
public final class t_2 {
    public static final t_2 f = new t_2();

    private t_2() {
    }

    public LoginManager a() {
        return LoginManager.getInstance();
    }
}
