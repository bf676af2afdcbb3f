/*
 * Shows or hides the coin charge progress bar; hiding uses GONE, so the bar takes no layout space.
 */
package com.gardarix.yonder.feature.account.eldelin

import android.view.View

internal fun EldeLinFragment.setCoinChargeProgressVisibility(isVisible: Boolean) {
    binding.coinChargeProgressBar.visibility = if (isVisible) View.VISIBLE else View.GONE
}
