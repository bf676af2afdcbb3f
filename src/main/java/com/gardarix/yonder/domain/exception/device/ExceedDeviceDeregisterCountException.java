/*
 * Checked exception whose getMessage returns the exact string given to the constructor, kept in a
 * private final field.
 */
package com.gardarix.yonder.domain.exception.device;

public final class ExceedDeviceDeregisterCountException extends Exception {

    private final String message;

    public ExceedDeviceDeregisterCountException(String errorMessage){
        super(errorMessage);
        this.message = errorMessage;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
