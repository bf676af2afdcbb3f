/*
 * Opens the email password change screen when the email row is clicked, passing the login item's
 * fallback name as the argument.
 */
package com.gardarix.yonder.feature.setting

import android.view.View
import androidx.navigation.fragment.findNavController

/**
 * Internal lambda used by `SettingFragment.setListener()` for email click.
 */
internal class AccountEmailClickListener(private val fragment: SettingFragment) : (View) -> Unit {

    override fun invoke(it: View) {
        // If the binding has no login item, or its fallback name is null, the click does nothing.
        fragment.binding.loginItem?.fallbackName?.let { loginId ->
            val action = ActionSettingsToEmailChangePassword(loginId)
            fragment.findNavController().navigate(action)
        }
    }
}
