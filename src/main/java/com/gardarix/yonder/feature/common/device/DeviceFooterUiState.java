/*
 * Immutable UI state holding one flag for whether the device register button is shown, with value
 * equality on that flag.
 */
package com.gardarix.yonder.feature.common.device;

public final class DeviceFooterUiState {
    public final boolean deviceRegisterButtonVisibility;

    public DeviceFooterUiState(boolean deviceRegisterButtonVisibility) {
        this.deviceRegisterButtonVisibility = deviceRegisterButtonVisibility;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeviceFooterUiState)) {
            return false;
        }
        DeviceFooterUiState deviceFooterUiState = (DeviceFooterUiState) other;
        return this.deviceRegisterButtonVisibility == deviceFooterUiState.deviceRegisterButtonVisibility;
    }

    @Override
    public final int hashCode() {
        boolean visible = this.deviceRegisterButtonVisibility;
        // Both branches give the boolean as 0 or 1: true returns 1 at once, and false reaches the
        // ternary and returns 0, so equal states hash equally.
        if (visible) {
            return 1;
        }
        return visible ? 1 : 0;
    }

    @Override
    public final String toString() {
        return "DeviceFooterUiState(deviceRegisterButtonVisibility=" + this.deviceRegisterButtonVisibility + ")";
    }
}
