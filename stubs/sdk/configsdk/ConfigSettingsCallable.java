/*
 * Stand-in for Firebase Remote Config's settings task (firebase-config is not served): it stores
 * the settings on the config.
 */
package configsdk;

import java.util.concurrent.Callable;

public class ConfigSettingsCallable implements Callable<Void> {
    private final RemoteConfig config;
    private final RemoteConfigSettings settings;

    public ConfigSettingsCallable(RemoteConfig config, RemoteConfigSettings settings) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        // Firebase Remote Config persists these settings in SharedPreferences, but here they are
        // held only on the config object.
        config.settings = settings;
        return null;
    }
}
