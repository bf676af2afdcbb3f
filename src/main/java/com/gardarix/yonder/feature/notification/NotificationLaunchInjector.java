/*
 * Implemented by the component that BaseNotificationActivity.inject() casts a() to and then calls.
 */
package com.gardarix.yonder.feature.notification;

public interface NotificationLaunchInjector {
    void inject();
}
