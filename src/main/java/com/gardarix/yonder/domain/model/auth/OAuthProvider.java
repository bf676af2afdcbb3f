/*
 * Four providers, each paired with a fixed code string that getCode returns.
 */
package com.gardarix.yonder.domain.model.auth;

public enum OAuthProvider {
    /**
     * Each code string is set once in the constructor and cannot be changed afterward.
     */
    GOOGLE("google"),
    FACEBOOK("facebook"),
    EMAIL("email"),
    UNDEFINED("");

    private final String code;

    public static final Companion Companion = new Companion();

    OAuthProvider(String code) {
        this.code = code;
    }

    public final String getCode() {
        return this.code;
    }

    public static final class Companion {
    }
}
