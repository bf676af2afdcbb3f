/*
 * Registered by the HiltWebViewActivity constructor, this listener performs the injection on the
 * first context callback.
 */
package com.gardarix.yonder.feature.common.webview;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

// Injects the activity's members once a context becomes available.
public final class WebViewInjectionListener implements OnContextAvailableListener {
    public final HiltWebViewActivity host;

    public WebViewInjectionListener(HiltWebViewActivity hiltWebViewActivity) {
        this.host = hiltWebViewActivity;
    }

    @Override
    public void onContextAvailable(Context context) {
        HiltWebViewActivity hiltWebViewActivity = this.host;
        // Setting the flag before injecting means any later callback on the same activity skips
        // injection.
        if (!hiltWebViewActivity.injected) {
            hiltWebViewActivity.injected = true;
            // a() builds the component manager on first use, so this call can be the one that
            // creates it.
            WebViewInjectable injectable = (WebViewInjectable) hiltWebViewActivity.a();
            WebViewActivity activity = (WebViewActivity) hiltWebViewActivity;
            injectable.injectMembers();
        }
    }
}
