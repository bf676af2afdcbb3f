/*
 * Injects an account activity the first time its context becomes available, using the activity's
 * injected flag as a once-only guard.
 */
package com.gardarix.yonder.feature.account;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ActivityInjectionListener implements OnContextAvailableListener {

    public final BaseAccountActivity activity;

    public ActivityInjectionListener(BaseAccountActivity baseAccountActivity) {
        this.activity = baseAccountActivity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        BaseAccountActivity baseAccountActivity = this.activity;
        if (baseAccountActivity.injected) {
            return;
        }
        // Set before injecting; the activity must be an AccountActivity and a() must return an
        // AccountActivityInjector, or a ClassCastException follows.
        baseAccountActivity.injected = true;
        ((AccountActivityInjector) baseAccountActivity.a()).injectAccountActivity((AccountActivity) baseAccountActivity);
    }
}
