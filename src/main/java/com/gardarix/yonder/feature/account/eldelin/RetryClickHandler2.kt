package com.gardarix.yonder.feature.account.eldelin

/**
 * Same refresh pair as the main retry, for the API error cover.
 */
internal fun EldeLinFragment.setOnDeviceCoinsRetryClickListener() {
    binding.apiErrorState.primaryButton.setOnClickListener {
        accountViewModel.refreshUserCoin()
        eldeLinViewModel.fetchEldeLinPackage()
    }
}
