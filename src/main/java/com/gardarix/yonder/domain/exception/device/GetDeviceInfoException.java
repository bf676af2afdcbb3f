/*
 * Checked exception that keeps its constructor string in a field, so getMessage returns it
 * unchanged.
 */
package com.gardarix.yonder.domain.exception.device;

public final class GetDeviceInfoException extends Exception {

    private final String message;

    public GetDeviceInfoException(String errorMessage){
        super(errorMessage);
        this.message = errorMessage;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
