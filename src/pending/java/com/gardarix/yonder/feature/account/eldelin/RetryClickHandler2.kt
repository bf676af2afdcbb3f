package com.gardarix.yonder.feature.account.eldelin

/**
 * Same refresh pair as the main retry, for the device coins error layout.
 */
internal fun EldeLinFragment.setOnDeviceCoinsRetryClickListener() {
    binding.eldeLinDeviceCoinsErrorLayout.setOnRetryClickListener {
        accountViewModel.refresh()
        eldeLinViewModel.fetchEldeLinPackage()
    }
}
