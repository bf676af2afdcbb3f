/*
 * Runs the promo-code redeem screen: it binds the layout to a view model shared across the redeem
 * navigation graph and handles that view model's one-shot events while the view is at least
 * started. A success event opens the result dialog and logs the awarded points. An error event
 * sends the user to login or terms agreement, or logs the error, and then logs a failed
 * completion. A navigate event pops this screen off the back stack.
 */
package com.gardarix.yonder.feature.redeem

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.gardarix.yonder.domain.exception.auth.SignUpRequiredException
import com.gardarix.yonder.domain.exception.common.TermsAgreementRequiredException
import com.gardarix.yonder.eventlog.core.logEvent
import com.gardarix.yonder.feature.common.analytics.logEventScreenView
import com.gardarix.yonder.feature.common.utils.navigateToTermsAgreement
import com.gardarix.yonder.feature.redeem.viewmodel.RedeemViewModel
import com.gardarix.yonder.navigation.ActivityNavigation
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentRedeemBinding
import event.RedeemEvent
import eventlists.ComponentEventLists
import javax.inject.Inject
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import logging.Logger as AppLogger

@AndroidEntryPoint
class RedeemFragment : CoinPurchasePipeData(R.layout.fragment_redeem) {

    /**
     * Scoped to the navigation_redeem graph, so destinations inside that graph share this same
     * instance.
     */
    private val redeemViewModel: RedeemViewModel by navGraphViewModels(R.id.navigation_redeem) { defaultViewModelProviderFactory }

    @Inject
    lateinit var activityNavigation: ActivityNavigation

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        FragmentRedeemBinding.bind(view).apply {
            vm = redeemViewModel
            lifecycleOwner = viewLifecycleOwner
            onGuideClick = View.OnClickListener {
                findNavController().navigate(R.id.action_redeemFragment_to_redeemGuideBottomSheet)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view stops and restarts on the next start, so
            // events are not handled while the screen is in the background.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                redeemViewModel.eventFlow.collect { handleEvent(it) }
            }
        }

        logEventScreenView("promo_code")
    }

    private suspend fun handleEvent(event: RedeemEvent) {
        when (event) {
            is RedeemEvent.ShowDialog -> {
                findNavController().navigate(R.id.action_redeemFragment_to_redeemResultDialog, Bundle())
                // Suspends until actionFlow emits once or completes; meanwhile eventFlow
                // collection is paused. If the flow completes empty, nothing is logged.
                val uiRedeem = redeemViewModel.actionFlow.firstOrNull()

                if (uiRedeem != null) {
                    logRedemptionCodeCompleteEvent(true, uiRedeem.point)
                }
            }

            is RedeemEvent.Error -> {
                val throwable = event.throwable
                when (throwable) {
                    is SignUpRequiredException -> activityNavigation.navigateToLogin()
                    is TermsAgreementRequiredException -> navigateToTermsAgreement()
                    else -> AppLogger.e(throwable, "Redeem Code Error")
                }

                // Runs for every error type, including the login and terms redirects, with an
                // amount of 0.
                logRedemptionCodeCompleteEvent(false, 0)
            }

            is RedeemEvent.NavigateToMyCoin ->
                findNavController().popBackStack()
        }
    }

    /**
     * Sends promo_code_complete with the outcome and amount; for example, a success of 50 logs
     * promo_result true and promo_code_amount 50.
     */
    private fun logRedemptionCodeCompleteEvent(result: Boolean, coinAmount: Int) {
        // When the fragment is detached, context is null and nothing is logged.
        context?.logEvent {
            event {
                name { "promo_code_complete" }
                params {
                    // The later "promo_result" entry replaces the string one in the resulting map.
                    mapOf(
                        "promo_result" to result.toString(),
                        "promo_code_amount" to coinAmount,
                        "promo_result" to result
                    )
                }
            }
            targets { ComponentEventLists.defaultTargets }
        }
    }
}
