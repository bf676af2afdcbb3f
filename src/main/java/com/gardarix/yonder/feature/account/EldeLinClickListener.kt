/*
 * Forwards a view click to the adapter's onEldeLinClick callback and does nothing when none is
 * set.
 */
package com.gardarix.yonder.feature.account

import android.view.View

internal class EldeLinClickListener(
  private val adapter: AccountInfoAdapter,
) : (View) -> Unit {
  override fun invoke(view: View) {
    adapter.onEldeLinClick?.invoke()
  }
}
