/*
 * Runs injection for a TitleDetailActivityBase the first time its context becomes available,
 * guarded by the activity's injected flag.
 */
package com.gardarix.yonder.feature.titledetail;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class TitleDetailContextListener implements OnContextAvailableListener {
    public final TitleDetailActivityBase activity;

    public TitleDetailContextListener(TitleDetailActivityBase activityBase) {
        this.activity = activityBase;
    }

    @Override
    public final void onContextAvailable(Context context) {
        TitleDetailActivityBase activityBase = this.activity;
        // The flag is set before the component call, so a later context callback skips injection
        // even if that call throws.
        if (!activityBase.injected) {
            activityBase.injected = true;
            Refreshable injector = (Refreshable) activityBase.generatedComponent();
            // The activity must be a TitleDetailActivity; any other subclass fails here with
            // ClassCastException.
            TitleDetailActivity titleDetailActivity = (TitleDetailActivity) activityBase;
            injector.refresh();
        }
    }
}
