/*
 * Opens the nickname change screen when the username row is clicked, passing the current display
 * name under the "nickname" key, and logs a click event.
 */
package com.gardarix.yonder.feature.setting

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.gardarix.yonder.feature.common.analytics.logSimpleEvent

/**
 * Internal lambda used by `SettingFragment.setListener()` for username click.
 */
internal class UsernameClickListener(private val fragment: SettingFragment) : (View) -> Unit {

    override fun invoke(view: View) {
        // If the login item or its display name is null, neither navigation nor logging happens.
        fragment.binding.loginItem?.displayName?.let { name ->
            fragment.findNavController().navigate(
                SettingViewIds.action_settings_to_nickname_change,
                Bundle().apply { putString("nickname", name) },
                null,
            )
            // Logging sits inside the let block, so it only runs once navigation has been
            // requested.
            view.logSimpleEvent("setting_username_click")
        }
    }
}
