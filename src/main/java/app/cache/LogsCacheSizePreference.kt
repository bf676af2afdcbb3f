package app.cache

import android.content.SharedPreferences
import config.SdkConfig
import java.util.concurrent.FutureTask

/**
 * A persistent value that holds the size of the logs cache.
 *
 * This class extends the [PersistentValue] abstract class to provide
 * the loading of the cache size for logs.
 */
internal class LogsCacheSizePreference(loadStoredPreferences: FutureTask<SharedPreferences>) :
    PersistentValue<Long>(loadStoredPreferences, SdkConfig())
