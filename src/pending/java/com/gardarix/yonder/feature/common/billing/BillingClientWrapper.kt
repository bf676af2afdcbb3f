package com.gardarix.yonder.feature.common.billing

import auth.AuthRepository
import billing.BillingClient
import billing.BillingPurchaseResult
import billing.BillingSetupResult
import billing.BillingSetupStatus.SUCCESS
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import logging.BillingLogs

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
    suspend fun setup() = authRepository.authFlow().first().let {
        billingClient.connect(
            authToken = it.authToken(),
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
}
