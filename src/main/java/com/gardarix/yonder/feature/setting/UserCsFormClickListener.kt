/*
 * Opens the URL held in the toggle item's userCSFormUrl with an ACTION_VIEW intent when clicked.
 */
package com.gardarix.yonder.feature.setting

import android.content.Intent
import android.net.Uri
import android.view.View

/**
 * Internal lambda used by `SettingFragment.setListener()` for CS form.
 */
internal class UserCsFormClickListener(private val fragment: SettingFragment) : (View) -> Unit {

    override fun invoke(it: View) {
        // Nothing happens when the toggle item or its URL is null.
        fragment.binding.toggleItem?.userCSFormUrl?.let { url ->
            fragment.startActivity(
                Intent(Intent.ACTION_VIEW).apply {
                    // The string is parsed into a Uri as is, and the system picks an app to view
                    // it.
                    data = Uri.parse(url)
                },
            )
        }
    }
}
