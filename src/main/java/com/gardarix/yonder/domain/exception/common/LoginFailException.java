/*
 * Exception for error code 1001, whose message joins code and text as "code = 1001\n, message =
 * text" before passing it to ServiceError.
 */
package com.gardarix.yonder.domain.exception.common;

public final class LoginFailException extends ServiceError {
    public static final int CODE = 1001;
    public static final Companion Companion = new Companion();

    public LoginFailException(int code, String message) {
        super("code = " + code + "\n, message = " + message);
    }

    public static final class Companion {
    }
}
