/*
 * ServiceError subtype for code 8001, whose message is "code = <code>\n, message = <text>"; for
 * example, 8001 with text "x" gives "code = 8001\n, message = x".
 */
package com.gardarix.yonder.domain.exception.payment;

import com.gardarix.yonder.domain.exception.common.ServiceError;

public final class ServiceSuspendException extends ServiceError {
    public static final int CODE = 8001;
    public static final Companion Companion = new Companion();

    public ServiceSuspendException(int code, String message) {
        super("code = " + code + "\n, message = " + message);
    }

    public static final class Companion {
    }
}
