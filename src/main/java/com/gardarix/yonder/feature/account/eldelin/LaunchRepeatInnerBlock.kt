/*
 * Collects the account view model's account info flow into a collector that updates the fragment's
 * coin adapter, suspending for as long as the collection runs.
 */
package com.gardarix.yonder.feature.account.eldelin

import com.gardarix.yonder.feature.account.AccountViewModel

internal class LaunchRepeatInnerBlock(
    private val fragment: EldeLinFragment,
) {
    suspend fun run() {
        val viewModel: AccountViewModel = fragment.accountViewModel
        viewModel.accountInfo.collect(AccountInfoCollector(fragment))
    }
}
