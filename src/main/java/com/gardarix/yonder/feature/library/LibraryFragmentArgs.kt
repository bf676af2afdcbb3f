/*
 * Builds the library screen's navigation args from a Bundle, where path stays null unless
 * supplied.
 */
package com.gardarix.yonder.feature.library

import android.os.Bundle
import androidx.navigation.NavArgs

data class LibraryFragmentArgs(val path: String? = null) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LibraryFragmentArgs {
            bundle.setClassLoader(LibraryFragmentArgs::class.java.classLoader)
            return LibraryFragmentArgs(
                path = if (bundle.containsKey("path")) {
                    bundle.getString("path")
                } else {
                    null
                }
            )
        }
    }
}
