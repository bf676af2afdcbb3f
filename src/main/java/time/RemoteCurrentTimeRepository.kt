/*
 * Suspending fetch of a current time value, as a Long, from a remote source.
 */
package time

interface RemoteCurrentTimeRepository {
    suspend fun getCurrentTime(): Long
}
