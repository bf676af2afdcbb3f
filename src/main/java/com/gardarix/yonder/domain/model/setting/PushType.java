/*
 * Five push delivery channels, including EMAIL alongside the platform push services.
 */
package com.gardarix.yonder.domain.model.setting;

public enum PushType {
    GCM,
    FCM,
    APNS,
    NNI,
    EMAIL
}
