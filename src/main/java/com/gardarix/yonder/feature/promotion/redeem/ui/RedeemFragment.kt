/*
 * Runs the promo-code redeem screen: it binds the layout to a view model shared across the redeem
 * navigation graph and reacts to the states that view model emits. onViewCreated binds the view,
 * shows the action bar, starts collecting events and logs a screen view. Events are collected only
 * while the view is at least STARTED, and EventCollector turns each RedeemState into navigation,
 * analytics and dialogs. Idle goes back. Loading logs a successful redemption and shows the coin
 * dialog. Error first tries the shared error handler.
 */
package com.gardarix.yonder.feature.promotion.redeem.ui

import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.navGraphViewModels
import app.promotion.IdRes
import app.promotion.LayoutRes
import com.gardarix.yonder.domain.exception.auth.SignUpRequiredException
import com.gardarix.yonder.eventlog.core.logEvent
import com.gardarix.yonder.feature.comment.FragmentClickListener
import com.gardarix.yonder.feature.common.EventReceiverGroups
import com.gardarix.yonder.feature.common.StringResources
import com.gardarix.yonder.feature.common.analytics.logScreenViewWhenResumed
import com.gardarix.yonder.feature.common.uistate.JoinPromotionResultDialogUiState
import com.gardarix.yonder.feature.common.uistate.LinkText
import com.gardarix.yonder.feature.common.utils.actionBarOrNull
import com.gardarix.yonder.feature.common.utils.autoCleared
import com.gardarix.yonder.feature.common.utils.handleCommonError
import com.gardarix.yonder.feature.common.utils.suspendShowCoinPromotionDialog
import databinding.RedeemBinding as FragmentRedeemBinding
import com.gardarix.yonder.navigation.StarterProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import logging.Logger
import redeem2.RedeemState

class RedeemFragment : RedeemHiltFragment(LayoutRes.fragment_redeem) {

  @Inject
  lateinit var activityNavigation: StarterProvider

  /**
   * Assigned in onViewCreated before event collection starts, because the collector's branches
   * rely on the bound view model and fragment.
   */
  var binding: FragmentRedeemBinding by autoCleared()

  /**
   * Scoped to the navigation_redeem graph, so every destination in that graph shares this instance
   * and its state.
   */
  private val redeemViewModel: RedeemViewModel by navGraphViewModels(
    navGraphId = IdRes.navigation_redeem,
    factoryProducer = { defaultViewModelProviderFactory }
  )

  /**
   * Lazy, so requireContext runs only on first access, which must happen while the fragment is
   * attached; the service lookup may return null.
   */
  val inputMethodManager by lazy {
    ContextCompat.getSystemService(requireContext(), InputMethodManager::class.java)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding = FragmentRedeemBinding.bind(view).apply {
      setViewModel(redeemViewModel)
      // Uses the view's lifecycle rather than the fragment's, so bound observers stop when the
      // view is destroyed.
      lifecycleOwner = viewLifecycleOwner
      setClickListener(FragmentClickListener(this@RedeemFragment, 4))
    }

    actionBarOrNull()?.show()
    collectEvent()
    logScreenViewWhenResumed("promo_code", EventReceiverGroups.receiversWithBrazeEvent)
  }

  private fun collectEvent() {
    viewLifecycleOwner.lifecycleScope.launch {
      // Collection is cancelled when the view drops below STARTED and restarted on return, so no
      // dialog or navigation fires while the screen is stopped.
      viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        redeemViewModel.sharedEvents.collect(EventCollector(this@RedeemFragment))
      }
    }
  }

  /**
   * Maps each emitted state to a UI reaction; a new collector is created on every restart of
   * collection.
   */
  private class EventCollector(private val fragment: RedeemFragment) : FlowCollector<RedeemState> {
    override suspend fun emit(value: RedeemState) {
      when (value) {
        is RedeemState.Idle -> {
          fragment.apply {
            activity?.onBackPressed()
          }
        }

        is RedeemState.Loading -> {
          fragment.apply {
            // Waits for the first result; if it is null, the branch ends with no event logged and
            // no dialog shown.
            val result = redeemViewModel.resultFlow.first() ?: return

            fragment.context?.run {
              logEvent {
                setEventInit {
                  setName { "promo_code_complete" }
                  setParams {
                    mapOf("promo_result" to true.toString(),
                      "promo_code_amount" to result.coins)
                  }
                }
                addReceivers { EventReceiverGroups.ga4AndWstatReceivers }
              }
            }

            // May be null; each link then falls back to an empty URL.
            val appConfigs = redeemViewModel.filteredResults.first()

            // Suspends while the dialog helper runs. The title is formatted with the coin count,
            // so 100 coins puts 100 into the title. The trailing lambda navigates back.
            requireContext().suspendShowCoinPromotionDialog(
              state = JoinPromotionResultDialogUiState(
                expiredTime = result.expirationDate,
                htmlTextTitle = resources.getString(StringResources.redeem_result_dialog_title, result.coins),
                linkTexts = listOf(
                  LinkText(
                    getString(StringResources.terms_agreement_link_privacy_policy),
                    appConfigs?.privacyPolicyPageUrl ?: ""
                  ),
                  LinkText(
                    getString(StringResources.terms_agreement_link_terms_of_use),
                    appConfigs?.termsOfUsePageUrl ?: ""
                  ),
                ),
              )
            ) { activity?.onBackPressed() }
          }
        }

        is RedeemState.Error -> {
          fragment.apply {
            // Errors consumed by the shared handler are neither routed nor logged here
            if (!handleCommonError(value.throwable)) {
              // Reached only when the shared handler did not consume the error. Sign-up errors
              // open the default starter, and all others are logged.
              when (value.throwable) {
                is SignUpRequiredException -> {
                  activityNavigation.startDefault()
                }

                else -> {
                  Logger.error("Redeem Code Error", value.throwable)
                }
              }

              // The failure event is sent for both error routes above, always with an amount of 0.
              fragment.context?.run {
                logEvent {
                  setEventInit {
                    setName { "promo_code_complete" }
                    setParams {
                      mapOf("promo_result" to false.toString(),
                        "promo_code_amount" to 0)
                    }
                  }
                  addReceivers { EventReceiverGroups.ga4AndWstatReceivers }
                }
              }
            }
          }
        }
      }
    }
  }
}
