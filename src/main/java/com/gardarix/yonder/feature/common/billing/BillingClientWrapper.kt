package com.gardarix.yonder.feature.common.billing

import auth.repository.AuthRepository
import androidx.fragment.app.FragmentActivity
import client.BillingClient
import com.linecorp.billing.google.api.LineBillingPurchaseResult as BillingPurchaseResult
import com.linecorp.billing.google.api.LineBillingSetupResult as BillingSetupResult
import com.linecorp.billing.google.api.LineBillingResponseStatus.SUCCESS
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import logging.Logger as BillingLogs
import purchase.PurchaseInfo

/**
 * [setup] will connect to [billingClient] with the current auth token and return a flow
 * of the [BillingPurchaseResult]s that [billingClient] reports.
 *
 * [eventFlow] has no replay, so results emitted while nobody collects are not delivered.
 * */
class BillingClientWrapper(
    private val authRepository: AuthRepository,
    private val billingClient: BillingClient,
) {
    private val eventFlow = MutableSharedFlow<BillingPurchaseResult>()

    /**
     * Only the first auth value is taken, so a later token change does not reconnect the client.
     */
    suspend fun setup() = authRepository.observeUser().first().let {
        billingClient.setup(
            userHash = it.token,
            setupResultListener = ::setupResultListener,
        ) {
            // Each result is emitted from a fresh coroutine, so results reported close together
            // may reach collectors out of order.
            CoroutineScope(Dispatchers.IO).launch {
                eventFlow.emit(it)
            }
        }

        // The same flow is returned on every call; calling setup again connects again but all
        // listeners emit into this one flow.
        eventFlow.asSharedFlow()
    }

    /**
     * A failed setup is only logged; callers still get the flow and simply receive no purchase
     * results.
     */
    private fun setupResultListener(setupResult: BillingSetupResult) = when (setupResult.code) {
        SUCCESS -> {
            BillingLogs.tag("LineBilling")
            BillingLogs.d("BillingClientWrapper::setupResultListener success setup")
        }
        else -> {
            BillingLogs.tag("LineBilling")
            BillingLogs.e("BillingClientWrapper::setupResultListener failed setup: setupResult: $setupResult")
        }
    }

    /** The LINE billing client this wrapper connects. */
    val lineBillingClient: BillingClient
        get() = billingClient

    /** Opens Play's purchase sheet for [purchaseInfo]; how it ends arrives in the flow [setup] returns. */
    fun launchPurchase(activity: FragmentActivity, purchaseInfo: PurchaseInfo) =
        billingClient.launchPurchase(activity, purchaseInfo)
}
