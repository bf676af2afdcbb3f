/*
 * A suspending key store: contains checks a key on its own, while store records a key under a user
 * id.
 */
package datastore

/** A stored set of keys per user: whether a key is there, and storing one under a user. */
interface DataStoreHandle {
    suspend fun contains(key: String): Boolean

    suspend fun store(userIdNo: String, key: String)
}
