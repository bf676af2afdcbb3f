/*
 * Stand-in for Firebase Performance's Apache HttpClient instrumentation (firebase-perf is not
 * served). It measures nothing and runs the request on the given client.
 */
package com.google.firebase.perf.network;

import java.io.IOException;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;

public class FirebasePerfHttpClient {
    private FirebasePerfHttpClient() {
    }

    /**
     * Firebase Performance's version logs this call's timing and response code as a network
     * metric.
     */
    public static HttpResponse execute(HttpClient client, HttpUriRequest request) throws IOException {
        return client.execute(request);
    }
}
