/*
 * ServiceError subtype that records which notification type failed and returns it through
 * getFailedNotificationType.
 */
package com.gardarix.yonder.domain.exception.setting;

import com.gardarix.yonder.domain.exception.common.ServiceError;
import com.gardarix.yonder.domain.model.setting.YonderNotificationType;

public final class RegisterDevicePushSettingFailException extends ServiceError {
    private final YonderNotificationType failedNotificationType;

    /**
     * Calls ServiceError's no-argument constructor implicitly, stores the given type once, and
     * keeps a null value as it is.
     */
    public RegisterDevicePushSettingFailException(YonderNotificationType failedNotificationType) {
        this.failedNotificationType = failedNotificationType;
    }

    public final YonderNotificationType getFailedNotificationType() {
        return this.failedNotificationType;
    }
}
