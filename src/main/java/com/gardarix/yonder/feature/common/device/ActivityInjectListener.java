/*
 * Runs the one-time injection of a DeviceBaseActivity when its context first becomes available.
 * DeviceBaseActivity's constructor registers it, and the activity's injected flag, shared with
 * this listener, keeps a repeat callback from injecting again.
 */
package com.gardarix.yonder.feature.common.device;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ActivityInjectListener implements OnContextAvailableListener {
    public final DeviceBaseActivity activity;

    public ActivityInjectListener(DeviceBaseActivity activity) {
        this.activity = activity;
    }

    // Injects the activity once, as soon as its context becomes available.
    @Override
    public final void onContextAvailable(Context context) {
        DeviceBaseActivity activity = this.activity;
        if (!activity.injected) {
            activity.injected = true;
            // The component returned by a() must implement DeviceInjector, or this cast throws.
            DeviceInjector injector = (DeviceInjector) activity.a();
            DeviceManagementActivity target = (DeviceManagementActivity) activity;
            injector.injectDeviceManagementActivity();
        }
    }
}
