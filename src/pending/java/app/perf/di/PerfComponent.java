/*
 * Holds four dependencies, all fixed in the constructor: the app instance, the installations API
 * and two dependency providers. The field-reading factory classes in this package each read one of
 * these fields on every get() call. The constructor stores its arguments without checks, so a null
 * first reaches Checks.checkNotNull when a factory reads it.
 */
package app.perf.di;

import analytics.AnalyticsSource;
import firebase.FirebaseAppInstance;
import inject.DependencyProvider;
import installations.InstallationsApi;
import remoteconfig.RemoteConfigSource;

public final class PerfComponent {

    public final FirebaseAppInstance firebaseApp;
    public final InstallationsApi installations;
    public final DependencyProvider<RemoteConfigSource> remoteConfigProvider;
    public final DependencyProvider<AnalyticsSource> analyticsProvider;

    public PerfComponent(
            FirebaseAppInstance firebaseApp,
            InstallationsApi installations,
            DependencyProvider<RemoteConfigSource> remoteConfigProvider,
            DependencyProvider<AnalyticsSource> analyticsProvider) {

        this.firebaseApp = firebaseApp;
        this.installations = installations;
        this.remoteConfigProvider = remoteConfigProvider;
        this.analyticsProvider = analyticsProvider;
    }
}
