/*
 * ServiceError subtype for code 8002; PurchaseExceedException also uses 8002, so the number alone
 * cannot tell the two apart.
 */
package com.gardarix.yonder.domain.exception.eldelin;

import com.gardarix.yonder.domain.exception.common.ServiceError;

public final class RechargeLimitationReachedException extends ServiceError {
    public static final int CODE = 8002;
    public static final Companion Companion = new Companion();

    public static final class Companion {
    }
}
