/*
 * The network-error retry button refreshes the user's coins and refetches the EldeLin package.
 */
package com.gardarix.yonder.feature.account.eldelin

internal fun EldeLinFragment.setOnRetryClickListener() {
    binding.networkErrorState.primaryButton.setOnClickListener {
        accountViewModel.refreshUserCoin()
        eldeLinViewModel.fetchEldeLinPackage()
    }
}
