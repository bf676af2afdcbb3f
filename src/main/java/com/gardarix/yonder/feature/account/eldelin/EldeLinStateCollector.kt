/*
 * Binds each screen state to the view, then uses it to start login, fill the coin lists or handle
 * logout. The fragment's login and logout flags carry over between emissions, so each prompt
 * starts at most once. Idle opens login once. LogoutRequired shows the error dialogs once and
 * finishes the screen on a later emission. An Idle or Success state that arrives after a logout
 * request also finishes the screen.
 */
package com.gardarix.yonder.feature.account.eldelin

import com.gardarix.yonder.feature.common.utils.submitNullableItem
import com.gardarix.yonder.feature.common.view.rv.SingleItemAdapter
import com.gardarix.yonder.navigation.ActivityStarter
import app.databinding.HeaderTextBinding as ItemEldeLinInformationHeaderBinding
import kotlinx.coroutines.flow.FlowCollector

internal class EldeLinStateCollector(private val fragment: EldeLinFragment) :
    FlowCollector<EldeLinState> {
    override suspend fun emit(state: EldeLinState) {
        // The binding is set before the branch, so states that fall through to the no-op case
        // still reach the layout.
        fragment.binding.setViewModel(state)

        when (state) {
            is EldeLinState.Idle -> {
                // Once logout has been requested, an Idle state finishes the screen instead of
                // asking for login.
                if (fragment.logoutRequested) {
                    fragment.finishIfNoBackStack()
                    return
                }
                // The flag is set before login opens, and nothing here clears it, so repeated Idle
                // emissions never launch login again.
                if (!fragment.loginRequested) {
                    fragment.loginRequested = true

                    (fragment.activityNavigation as ActivityStarter).openLogin(fragment.activityResultLauncher)
                }
            }

            is EldeLinState.Success -> {
                if (fragment.logoutRequested) {
                    fragment.finishIfNoBackStack()
                    return
                }
                val successState = state
                val eldeLinPackage = successState.eldeLinPackage
                val specialCoin = eldeLinPackage.specialCoin

                fragment.specialCoinTierAdapter.submitNullableItem(specialCoin)
                fragment.coinTierAdapter.submitList(eldeLinPackage.coinList)
                // The notice items fill the loading adapter, and their count decides below whether
                // a header is needed.
                fragment.loadingAdapter.submitList(eldeLinPackage.notice)

                // The header is inflated on every Success that has notices, even when an existing
                // header is kept.
                if (eldeLinPackage.notice.isNotEmpty()) {
                    val header = ItemEldeLinInformationHeaderBinding.inflate(
                        fragment.layoutInflater,
                        fragment.binding.list,
                        false
                    )
                    val headerAdapter = SingleItemAdapter(header)
                    val adapters = fragment.concatAdapter.adapters
                    // Any SingleItemAdapter already in the concat adapter counts as the header, so
                    // a repeat Success with notices adds no second one.
                    val hasHeader = adapters.any { adapter ->
                        adapter is SingleItemAdapter<*>
                    }

                    // The information header is added only once, at the top of the list
                    if (!hasHeader) {
                        fragment.concatAdapter.addAdapter(0, headerAdapter)
                    }
                }
            }

            is EldeLinState.LogoutRequired -> {
                // The first LogoutRequired sets the flag and shows the error dialogs, and any
                // later one finishes the screen.
                if (!fragment.logoutRequested) {
                    fragment.logoutRequested = true

                    fragment.showCommonErrorDialogs(state.error)
                } else {
                    fragment.finishIfNoBackStack()
                }
            }

            else -> Unit
        }
    }
}
