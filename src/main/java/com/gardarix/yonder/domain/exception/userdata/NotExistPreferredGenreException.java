/*
 * ServiceError subtype for code 5001, whose message is "code = <code>\n, message = <text>"; for
 * example, code 5001 with text "x" gives "code = 5001\n, message = x".
 */
package com.gardarix.yonder.domain.exception.userdata;

import com.gardarix.yonder.domain.exception.common.ServiceError;

public final class NotExistPreferredGenreException extends ServiceError {
    public static final int CODE = 5001;
    public static final Companion Companion = new Companion();

    public NotExistPreferredGenreException(int code, String message) {
        super("code = " + code + "\n, message = " + message);
    }

    public static final class Companion {
    }
}
