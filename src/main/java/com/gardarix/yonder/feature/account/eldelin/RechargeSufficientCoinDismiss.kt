/*
 * Closes the host activity with RESULT_OK when the coin balance is already enough.
 */
package com.gardarix.yonder.feature.account.eldelin

import android.app.Activity

internal class RechargeSufficientCoinDismiss(
        private val fragment: EldeLinFragment,
) : () -> Unit {
    override fun invoke() {
        // requireActivity throws if the fragment is not attached, so this must run while attached.
        fragment.requireActivity().setResult(Activity.RESULT_OK)
        fragment.requireActivity().finish()
    }
}
