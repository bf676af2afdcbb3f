package app.cache

import android.annotation.SuppressLint
import android.content.SharedPreferences
import app.cyvevik.NeloFiles
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

/**
 * Reads a value persisted in shared preferences.
 *
 * @param preferencesFuture A future pointing to the SharedPreferences instance.
 */
@SuppressLint("CommitPrefEdits")
abstract class PersistentValue<T> constructor(
    private val preferencesFuture: Future<SharedPreferences>,
    private val codec: Codec<T>,
) {
    private val prefKey = "logs_cache_size"
    private var cachedValue: T? = null

    // region Public Interface

    /**
     * Retrieve the value currently persisted.
     *
     * Please beware it blocks your current thread until it has been retrieved.
     *
     * @return the value from shared preferences, or the codec's default value if the former doesn't exist yet.
     */
    fun get(): T {
        // The cached value is checked outside the lock and only set after a successful read, so a
        // missing preference is read again on every call.
        if (this.cachedValue == null) {
            synchronized(this.preferencesFuture) {
                var stringValue: String? = null
                try {
                    // Blocks until the preferences future completes.
                    stringValue = this.preferencesFuture.run { get()?.getString(prefKey, null) }
                } catch (e: ExecutionException) {
                    NeloFiles.logger.logDebug(
                        "PersistentIdentityCannot read distinct ids from sharedPreferences.", e
                    )
                } catch (e: InterruptedException) {
                    NeloFiles.logger.logDebug(
                        "PersistentIdentityCannot read distinct ids from sharedPreferences.", e
                    )
                }
                // The default is returned without caching, so a value written later is still
                // picked up.
                if (stringValue == null) {
                    return codec.defaultValue()
                } else {
                    this.cachedValue = codec.decode(stringValue)
                }
            }
        }
        // Non-null here because the only path that reaches this line has set or already had the
        // cached value.
        return cachedValue!!
    }

    /** Persists [value] and keeps it as the current one. */
    fun set(value: T) {
        synchronized(this.preferencesFuture) {
            this.preferencesFuture.get().edit().putString(prefKey, codec.encode(value)).apply()
            this.cachedValue = value
        }
    }

    // endregion

    // region Codec

    /**
     * Decodes and encodes value.
     */
    interface Codec<T> {
        /**
         * Lifts this value into a string value
         *
         * @param value Value to be persisted, non null
         * @return A stringified value, must be non null
         */
        fun encode(value: T): String

        /**
         * Lowers back a string value into [T].
         * @param value Value loaded from sharedPreferences, non null.
         * @return A [T] value, must be non null
         */
        fun decode(value: String): T

        /**
         * @return the value to be returned in the event that this value doesn't exist yet.
         */
        fun defaultValue(): T
    }

    // endregion
}
