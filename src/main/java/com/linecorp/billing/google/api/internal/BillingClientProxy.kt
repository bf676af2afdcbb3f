/*
 * Wraps one billing client, built at construction, that hands purchase updates to the given
 * listener, and connects it on demand. setup starts a connection and reports how it ended.
 * connectToPlayBillingServiceLocked turns that callback into a suspending call through
 * SetupResultCallback, with a mutex letting only one attempt run at a time.
 */
package com.linecorp.billing.google.api.internal

import android.app.Application
import com.android.billingclient.api.BillingClient as PlayBillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.linecorp.billing.google.api.LineBillingSetupResult
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import playstore.PlayStoreStandIn

/**
 * Holds the Play billing client and its connection. There is no Play Store on this host, so the
 * client is the store's stand-in (stubs/sdk/playstore), which sells nothing unless a test says so.
 */
internal class BillingClientProxy(
    application: Application,
    purchasesUpdatedListener: (BillingResult, List<Purchase>?) -> Unit,
) {
    /**
     * The lambda hands each update, a result plus a possibly null purchase list, to the
     * constructor's listener unchanged.
     */
    val billingClient: PlayBillingClient =
        PlayStoreStandIn(application.packageName) { result, purchases -> purchasesUpdatedListener(result, purchases) }

    /**
     * Concurrent callers queue on this lock, so after a successful first connect the next caller
     * finds isReady true and does not connect again.
     */
    private val connectionLock = Mutex()

    /** Connects to Play billing and reports how the connection ended. */
    fun setup(setupResultListener: (LineBillingSetupResult) -> Unit) {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                setupResultListener(LineBillingSetupResult(billingResult = billingResult))
            }

            // A dropped connection is not reported; the next locked connect sees isReady false and
            // starts a new connection.
            override fun onBillingServiceDisconnected() = Unit
        })
    }

    /** Connects unless connected already (one attempt at a time); true when Play billing is ready. */
    suspend fun connectToPlayBillingServiceLocked(): Boolean = connectionLock.withLock {
        // Returns true at once when already ready. Otherwise setup hands its result to
        // SetupResultCallback, which holds the continuation, and the lock stays held until that
        // continuation resumes.
        billingClient.isReady || suspendCancellableCoroutine { continuation -> setup(SetupResultCallback(continuation)) }
    }
}
