/*
 * Service error that keeps its own copy of the message and returns it from getMessage.
 */
package com.gardarix.yonder.domain.exception.auth;

import com.gardarix.yonder.domain.exception.common.ServiceError;

public final class InvalidAuthRegistrationException extends ServiceError {
    private final String message;

    public InvalidAuthRegistrationException(String message) {
        super(message);
        this.message = message;
    }

    /**
     * Reads the local field, bypassing any getMessage logic in ServiceError.
     */
    @Override
    public String getMessage() {
        return message;
    }
}
