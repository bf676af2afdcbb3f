/*
 * ServiceError subtype for code 8003, whose message is "code = <code>\n, message = <text>"; for
 * example, code 8003 with text "x" gives "code = 8003\n, message = x".
 */
package com.gardarix.yonder.domain.exception.payment;

import com.gardarix.yonder.domain.exception.common.ServiceError;

public final class NoUserRightException extends ServiceError {
    public static final int CODE = 8003;
    public static final Companion Companion = new Companion();

    public NoUserRightException(int code, String message) {
        super("code = " + code + "\n, message = " + message);
    }

    public static final class Companion {
    }
}
