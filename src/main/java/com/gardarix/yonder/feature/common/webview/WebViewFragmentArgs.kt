/*
 * Holds the fragment's url navigation argument and builds it from a Bundle.
 */
package com.gardarix.yonder.feature.common.webview

import android.os.Bundle
import androidx.navigation.NavArgs

data class WebViewFragmentArgs(
	val url: String?
) : NavArgs {
	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): WebViewFragmentArgs {
			// The class loader is set before any value is read from the Bundle.
			bundle.classLoader = WebViewFragmentArgs::class.java.classLoader
			val __url : String?
			if (bundle.containsKey("url")) {
				__url = bundle.getString("url")
			} else {
				throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
			}
			return WebViewFragmentArgs(__url)
		}
	}
}
