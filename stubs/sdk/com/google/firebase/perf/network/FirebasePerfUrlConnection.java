/*
 * Stand-in for Firebase Performance's URL-connection instrumentation (firebase-perf is not served).
 * It measures nothing and hands the connection back unchanged.
 */
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    /**
     * Firebase Performance returns a timing wrapper for an HttpURLConnection or
     * HttpsURLConnection, but this returns the object itself.
     */
    public static Object instrument(Object connection) {
        return connection;
    }
}
