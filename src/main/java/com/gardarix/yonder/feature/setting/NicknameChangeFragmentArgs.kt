/*
 * Rebuilds the nickname-change screen's single String argument from a navigation Bundle.
 */
package com.gardarix.yonder.feature.setting

import android.os.Bundle
import androidx.navigation.NavArgs

public data class NicknameChangeFragmentArgs(
  public val nickname: String = "",
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): NicknameChangeFragmentArgs {
      bundle.classLoader = NicknameChangeFragmentArgs::class.java.classLoader
      // An absent "nickname" key yields an empty string, but a key mapped to null throws
      // IllegalArgumentException instead of passing null on.
      val nickname : String = if (bundle.containsKey("nickname")) {
        bundle.getString("nickname")
        ?: throw IllegalArgumentException("Argument \"nickname\" is marked as non-null but was passed a null value.")
      } else {
        ""
      }
      return NicknameChangeFragmentArgs(nickname)
    }
  }
}
