/*
 * Injects the activity the first time a context becomes available: it checks and sets the
 * activity's injected flag, gets the component from generatedComponent and calls
 * injectLoginActivity.
 */
package com.gardarix.yonder.feature.login;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class LoginActivityContextListener implements OnContextAvailableListener {

    public final HiltLoginActivityBase activity;

    @Override
    public final void onContextAvailable(
            Context context
    ) {
        HiltLoginActivityBase hiltLoginActivity = this.activity;

        // The flag is set before injecting, so a repeat callback skips injection. The activity
        // must be a LoginActivity, or the cast below throws.
        if (!hiltLoginActivity.injected) {
            hiltLoginActivity.injected = true;
            LoginActivityInjector injector = (LoginActivityInjector) hiltLoginActivity.generatedComponent();
            LoginActivity loginActivity = (LoginActivity) hiltLoginActivity;
            injector.injectLoginActivity();
        }
    }

    public LoginActivityContextListener(HiltLoginActivityBase activity) {
        this.activity = activity;
    }
}
