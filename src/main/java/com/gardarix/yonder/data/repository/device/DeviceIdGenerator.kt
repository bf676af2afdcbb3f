/*
 * Derives a device identifier by hashing the platform ANDROID_ID with SHA-256 and returning the
 * digest as hexadecimal text. An empty or null ANDROID_ID is replaced by a fixed fallback string
 * before hashing. If SHA-256 is unavailable, that fallback is returned unhashed.
 */
package com.gardarix.yonder.data.repository.device

import android.content.Context
import android.provider.Settings
import android.text.TextUtils
import dagger.hilt.android.qualifiers.ApplicationContext
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import javax.inject.Inject
import timber.log.Timber

class DeviceIdGenerator @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    fun generateDeviceId(): String {
        val androidId = Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID,
        )
        // TextUtils.isEmpty is true for both null and "".
        val deviceId = if (TextUtils.isEmpty(androidId)) {
            "00000000FF:FF:FF:FF:FF:FF"
        } else {
            androidId
        }

        var sha: String = "00000000FF:FF:FF:FF:FF:FF"
        try {
            val message = MessageDigest.getInstance("SHA-256")
            message.update(deviceId.toByteArray())
            // BigInteger reads the 32-byte digest as a signed number. A set top bit yields a
            // leading "-", and leading zero bits are dropped, so the text is not always 64
            // characters.
            sha = BigInteger(message.digest()).toString(16)
        } catch (e: NoSuchAlgorithmException) {
            Timber.e(e)
        }

        return sha
    }
}
