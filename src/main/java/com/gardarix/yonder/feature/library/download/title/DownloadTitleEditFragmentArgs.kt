/*
 * Reads the required sortType navigation argument from a Bundle into a data class. fromBundle
 * throws IllegalArgumentException when the key is absent or its value is null, so a caller either
 * gets a non-null sortType or no object.
 */
package com.gardarix.yonder.feature.library.download.title

import android.os.Bundle
import androidx.navigation.NavArgs

data class DownloadTitleEditFragmentArgs(
    val sortType: String
) : NavArgs {
    @Suppress("CanBeVal", "LocalVariableName")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DownloadTitleEditFragmentArgs {
            bundle.setClassLoader(DownloadTitleEditFragmentArgs::class.java.classLoader)
            val __sortType : String?
            if (bundle.containsKey("sortType")) {
                __sortType = bundle.getString("sortType")
                if (__sortType == null) {
                    throw IllegalArgumentException("Argument \"sortType\" is marked as non-null but was passed a null value.")
                }
            } else {
                // A missing key and a stored null are rejected with different messages.
                throw IllegalArgumentException("Required argument \"sortType\" is missing and does not have an android:defaultValue")
            }
            return DownloadTitleEditFragmentArgs(__sortType)
        }
    }
}
