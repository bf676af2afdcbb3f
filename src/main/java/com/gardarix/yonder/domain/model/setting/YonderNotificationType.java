/*
 * Three notification categories that can be set per device, plus an empty Companion holder.
 */
package com.gardarix.yonder.domain.model.setting;

public enum YonderNotificationType {
    EVENT_AND_NOTICE,
    TITLE_SUBSCRIPTION,
    DAILY_UNLOCK;

    public static final Companion Companion = new Companion();

    public static final class Companion {
    }
}
