/*
 * Checked exception that stores the constructor string in its own field, and getMessage returns
 * that value unchanged.
 */
package com.gardarix.yonder.domain.exception.device;

public final class DeviceRegisterException extends Exception {
    private final String message;

    public DeviceRegisterException(String errorMessage) {
        super(errorMessage);

        this.message = errorMessage;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
