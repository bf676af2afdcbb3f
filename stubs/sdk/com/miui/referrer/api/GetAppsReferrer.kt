/*
 * Stand-in for Xiaomi's GetApps install-referrer client (com.miui.referrer is not served). The
 * AppsFlyer SDK names it and asks Xiaomi's store app which campaign installed the app; there is no
 * such store here, so the connection always finishes with "not supported" and no referrer is read.
 */
package com.miui.referrer.api

import android.content.Context

/** Told how the connection to the store's referrer service went. */
interface GetAppsReferrerStateListener {
    fun onGetAppsReferrerSetupFinished(responseCode: Int)

    fun onGetAppsServiceDisconnected()
}

/** The referrer the store recorded for the install. */
class GetAppsReferrerDetails(
    val installReferrer: String?,
    val referrerClickTimestampSeconds: Long,
    val installBeginTimestampSeconds: Long,
    val referrerClickTimestampServerSeconds: Long,
    val installBeginTimestampServerSeconds: Long,
    val installVersion: String?,
)

class GetAppsReferrerClient private constructor() {
    fun isReady(): Boolean = false

    fun startConnection(listener: GetAppsReferrerStateListener) {
        listener.onGetAppsReferrerSetupFinished(FEATURE_NOT_SUPPORTED)
    }

    fun getInstallReferrer(): GetAppsReferrerDetails = throw IllegalStateException("not connected")

    fun endConnection() = Unit

    class Builder(@Suppress("unused") private val context: Context) {
        fun build(): GetAppsReferrerClient = GetAppsReferrerClient()
    }

    companion object {
        const val FEATURE_NOT_SUPPORTED = 2

        fun newBuilder(context: Context): Builder = Builder(context)
    }
}
