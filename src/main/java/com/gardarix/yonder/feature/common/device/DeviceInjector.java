/*
 * Contract the activity component is cast to by ActivityInjectListener before the injection call.
 */
package com.gardarix.yonder.feature.common.device;

public interface DeviceInjector {
    void injectDeviceManagementActivity();
}
