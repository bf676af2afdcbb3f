/*
 * Holds the title detail screen's navigation argument and rebuilds it from a Bundle.
 */
package com.gardarix.yonder.feature.titledetail

import android.os.Bundle
import androidx.navigation.NavArgs

public data class TitleDetailFragmentArgs(
  public val titleId: Long = 0L,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): TitleDetailFragmentArgs {
      bundle.classLoader = TitleDetailFragmentArgs::class.java.classLoader
      val __titleId : Long
      // A missing key yields 0L, matching the constructor default.
      if (bundle.containsKey("titleId")) {
        __titleId = bundle.getLong("titleId")
      } else {
        __titleId = 0L
      }
      return TitleDetailFragmentArgs(__titleId)
    }
  }
}
