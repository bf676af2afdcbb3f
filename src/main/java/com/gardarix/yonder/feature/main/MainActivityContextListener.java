/*
 * Injects the main activity at most once, when the activity's context becomes available.
 */
package com.gardarix.yonder.feature.main;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class MainActivityContextListener implements OnContextAvailableListener {
    public final MainActivityBase activity;
    
    public MainActivityContextListener(final MainActivityBase activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onContextAvailable(final Context context) {
        // The flag is set first, so a second callback skips inject; an activity that is not a
        // MainActivity would throw ClassCastException.
        if (!this.activity.injected) {
            this.activity.injected = true;
            ((MainActivityEntryPoint)this.activity.a()).inject((MainActivity)this.activity);
        }
    }
}
