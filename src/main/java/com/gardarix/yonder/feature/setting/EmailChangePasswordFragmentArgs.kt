/*
 * Rebuilds the email change-password screen's argument from a navigation Bundle, reading the key
 * written by ActionSettingsToEmailChangePassword.
 */
package com.gardarix.yonder.feature.setting

import android.os.Bundle
import androidx.navigation.NavArgs

public data class EmailChangePasswordFragmentArgs(
  public val emailAddress: String = "false",
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): EmailChangePasswordFragmentArgs {
      bundle.classLoader = EmailChangePasswordFragmentArgs::class.java.classLoader
      // A missing key falls back to the same default as the constructor, while a key present with
      // a null value throws IllegalArgumentException.
      val emailAddress : String = if (bundle.containsKey("emailAddress")) {
        bundle.getString("emailAddress")
        ?: throw IllegalArgumentException("Argument \"emailAddress\" is marked as non-null but was passed a null value.")
      } else {
        "false"
      }
      return EmailChangePasswordFragmentArgs(emailAddress)
    }
  }
}
