/*
 * Stand-in for Firebase Remote Config (firebase-config is not served). There is no config back
 * end: fetch changes nothing, and getString answers the defaults the app stored, or "".
 */
package configsdk;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

import configdata.ConfigSnapshot;

public class RemoteConfig {
    public final Executor executor = Runnable::run;
    public final DefaultsCache defaultsCache = new DefaultsCache();
    public RemoteConfigSettings settings;

    public Task<Void> fetch() {
        return Tasks.forResult(null);
    }

    public String getString(String key) {
        final ConfigSnapshot defaults = defaultsCache.snapshot;
        return defaults == null ? "" : defaults.configs.optString(key, "");
    }

    /** The stored defaults. */
    public static class DefaultsCache {
        ConfigSnapshot snapshot;

        /**
         * Firebase Remote Config also writes defaults to a file in app storage, but here they live
         * only in memory.
         */
        public Task<ConfigSnapshot> put(ConfigSnapshot snapshot) {
            this.snapshot = snapshot;
            return Tasks.forResult(snapshot);
        }
    }
}
