/*
 * Every licence call takes the same pair of user id and download path; only fetchInka returns a
 * result, a ScreenState, and release is the one call that does not suspend.
 */
package viewing

import viewer.ScreenState

/**
 * The DRM licence of an episode file, for one user: [fetchInka] checks what the device and the
 * stored licence allow, [saveInka] replaces the stored licence by a new one from the licence server,
 * [removeInka] asks the licence server for one.
 */
interface LicenseRepository {
    suspend fun fetchInka(userId: String, downloadPath: String): ScreenState

    suspend fun saveInka(userId: String, downloadPath: String)

    suspend fun removeInka(userId: String, downloadPath: String)

    fun release()
}
