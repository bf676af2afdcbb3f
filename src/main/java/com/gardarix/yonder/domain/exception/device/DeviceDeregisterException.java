/*
 * Checked exception that keeps the constructor argument in its own field, so getMessage returns
 * exactly that string, including null.
 */
package com.gardarix.yonder.domain.exception.device;

public final class DeviceDeregisterException extends Exception {

    private final String message;

    public DeviceDeregisterException(String errorMessage) {
        super(errorMessage);
        this.message = errorMessage;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
