/*
 * Exception for error code 1002, whose message joins code and text as "code = 1002\n, message =
 * text" before passing it to ServiceError.
 */
package com.gardarix.yonder.domain.exception.common;

public final class BlackListUserException extends ServiceError {
    public static final int CODE = 1002;
    public static final Companion Companion = new Companion();

    public BlackListUserException(int code, String message) {
        super("code = " + code + "\n, message = " + message);
    }

    public static final class Companion {
    }
}
