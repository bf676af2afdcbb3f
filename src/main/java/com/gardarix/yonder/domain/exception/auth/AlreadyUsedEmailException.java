/*
 * Service error carrying a caller-given message, plus a fixed error code and an empty companion.
 */
package com.gardarix.yonder.domain.exception.auth;

import com.gardarix.yonder.domain.exception.common.ServiceError;

public final class AlreadyUsedEmailException extends ServiceError {
    /**
     * A compile-time constant, so other classes inline its value when they are compiled.
     */
    public static final int ERROR_CODE = 9002;
    public static final AlreadyUsedEmailCompanion Companion = new AlreadyUsedEmailCompanion();

    public AlreadyUsedEmailException(String message) {
        super(message);
    }

    public static final class AlreadyUsedEmailCompanion {
    }
}
