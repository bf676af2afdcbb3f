/*
 * Shares one concurrent map, keyed by string, between a writer and a reader built on the same
 * store.
 */
package memorycache

import java.util.concurrent.ConcurrentHashMap

/** The app's in-memory cache: one store, written by [MemoryCacheWriter] and read by [MemoryCacheReader]. */
class MemoryCacheStore {
    internal val entries = ConcurrentHashMap<String, Any>()
}

class MemoryCacheWriter(private val store: MemoryCacheStore) {
    fun put(key: String, value: Any) {
        // A later put under the same key replaces the earlier value; ConcurrentHashMap rejects
        // null keys and values.
        store.entries[key] = value
    }
}

class MemoryCacheReader(private val store: MemoryCacheStore) {
    /**
     * Returns null when there is no entry; callers cast the value themselves.
     */
    fun get(key: String): Any? = store.entries[key]
}
