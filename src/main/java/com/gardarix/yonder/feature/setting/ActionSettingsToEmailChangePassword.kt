/*
 * Navigation action that carries one String argument to the email change-password destination.
 */
package com.gardarix.yonder.feature.setting

import android.os.Bundle
import androidx.navigation.NavDirections

public data class ActionSettingsToEmailChangePassword(
  public val emailAddress: String = "false",
) : NavDirections {
  public override val actionId: Int = R.id.action_settings_to_email_change_password

  @Suppress("CAST_NEVER_SUCCEEDS")
  public override val arguments: Bundle
    get() {
      // A new Bundle is built on every read, keyed by "emailAddress" to match the key
      // EmailChangePasswordFragmentArgs.fromBundle looks up.
      val result = Bundle()
      result.putString("emailAddress", this.emailAddress)
      return result
    }
}
