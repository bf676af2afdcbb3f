/*
 * Checked exception for code 8002 that extends Exception directly rather than ServiceError but
 * formats its message the same way, as "code = …\n, message = …".
 */
package com.gardarix.yonder.domain.exception.payment;

public final class PurchaseExceedException extends Exception {
    public static final int CODE = 8002;
    public static final Companion Companion = new Companion();

    public PurchaseExceedException(int code, String message) {
        super("code = " + code + "\n, message = " + message);
    }

    public static final class Companion {
    }
}
