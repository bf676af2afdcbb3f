package com.appsflyer.lvl;

import android.content.Context;

/**
 * Stand-in for AppsFlyer's licence-verification add-on (com.appsflyer:lvl is not served). The
 * AppsFlyer SDK names it and, on a device without the add-on, skips the check; the JVM's verifier
 * needs the type to load the SDK at all. It is a licence check with no licence server here, so it
 * always refuses.
 */
public final class AppsFlyerLVL {
    /** Receives the licence answer. */
    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception e);
    }

    private AppsFlyerLVL() {
    }

    public static void checkLicense(long timestamp, Context context, resultListener listener) {
        listener.onLvlFailure(new IllegalStateException("no licence server"));
    }
}
