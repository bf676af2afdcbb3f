/*
 * Stand-in for Firebase Remote Config's component (firebase-config is not served): one config
 * instance per namespace. Nothing registers it with FirebaseApp, so the app's lookup finds none.
 */
package configsdk;

import java.util.HashMap;
import java.util.Map;

public class RemoteConfigProvider {
    private final Map<String, RemoteConfig> configs = new HashMap<>();

    public synchronized RemoteConfig get(String namespace) {
        RemoteConfig config = configs.get(namespace);
        if (config == null) {
            config = new RemoteConfig();
            configs.put(namespace, config);
        }
        return config;
    }
}
