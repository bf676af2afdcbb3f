/*
 * Contract the fragment component is cast to in DeviceBaseFragment so it can inject a
 * DeviceManagementFragment.
 */
package com.gardarix.yonder.feature.common.device;

public interface DeviceFragmentInjector {
    void inject(DeviceManagementFragment deviceManagementFragment);
}
