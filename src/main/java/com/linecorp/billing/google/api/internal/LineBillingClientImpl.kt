/*
 * Wraps the Play billing client for the app. It connects through BillingClientProxy and turns each
 * Play purchase update into either a listener result or a server confirmation, after which the
 * purchase is consumed or acknowledged. Server calls for confirm, restore, cancel and subscription
 * validation all go through one BillingGateway, whose host is chosen by the server type. Failed
 * Play results are sent as error events through NeloDispatcher. Results reach the purchase
 * listener only after setup has stored it, and always on the main dispatcher via toss.
 * Process-wide data such as the app id, versions and user hash is written into AppInfo by the
 * constructor and by setup.
 */
package com.linecorp.billing.google.api.internal

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Build

import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity

import client.BillingClient
import com.linecorp.billing.google.api.LineBillingPurchaseResult as BillingPurchaseResult
import client.BillingResponse
import client.BillingRestoreResult
import com.linecorp.billing.google.api.LineBillingSetupResult as BillingSetupResult

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient as PlayBillingClient
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync
import com.linecorp.billing.google.api.LineBillingResponseStatus
import com.linecorp.billing.google.api.LineBillingResponseStep
import com.linecorp.billing.google.api.LineBillingServerType
import com.linecorp.billing.google.network.BillingGateway
import com.linecorp.billing.google.network.BillingGatewayBase

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import logging.Logger as AppLogger

import model.PurchaseRequest
import model.SubscriptionInfo
import model.SubscriptionPurchaseIdentifiers

import res.R

import util.encodeReceipt

internal class LineBillingClientImpl(
    private val application: Application,
    serverType: LineBillingServerType,
    debugLogTag: String,
) : BillingClient {
    /**
     * Owns every coroutine started here. The SupervisorJob keeps one failed child from cancelling
     * the others, and a bare launch runs on Default. Nothing here ever cancels this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    init {
        // Logging is switched off here. An empty debugLogTag keeps whatever tag the logger already
        // has.
        AppLogger.enabled = false
        if (debugLogTag.isNotEmpty()) {
            AppLogger.tag = debugLogTag
        }
        AppInfo.appId = application.packageName
        AppInfo.appVersion = application.packageManager.getPackageInfo(AppInfo.appId, 0).versionName
        AppInfo.sdkVersion = "5.0.4"
        AppInfo.device = Build.MODEL
        AppInfo.osVersion = Build.VERSION.RELEASE
        // For a package com.example.app with versionName 1.2 on Android 13, this gives
        // "Billing:release/com.example.app:1.2/sdk:5.0.4/android:13/" followed by the device
        // model.
        AppInfo.userAgent = "Billing:release/${application.packageName}:${AppInfo.appVersion}/sdk:${AppInfo.sdkVersion}/android:${AppInfo.osVersion}/${AppInfo.device}"
    }

    /**
     * Purchase updates from Play are routed through processPurchases. A flow that ended without a
     * purchase (the user cancelled it, the store refused it) is reported to the listener as it is.
     */
    private val billingClientProxy = BillingClientProxy(
        application,
    ) { billingResult, purchases ->
        if (billingResult.responseCode != PlayBillingClient.BillingResponseCode.OK) {
            // If no listener has been set yet, toss drops this result.
            toss(
                BillingPurchaseResult(
                    step = LineBillingResponseStep.PURCHASE_CONFIRM,
                    status = when (billingResult.responseCode) {
                        // Only these codes get their own status. Any other non-OK code, such as
                        // DEVELOPER_ERROR, is reported as FAILURE.
                        PlayBillingClient.BillingResponseCode.USER_CANCELED -> LineBillingResponseStatus.USER_CANCELED
                        PlayBillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> LineBillingResponseStatus.ALREADY_OWNED
                        PlayBillingClient.BillingResponseCode.NETWORK_ERROR -> LineBillingResponseStatus.NETWORK_ERROR
                        PlayBillingClient.BillingResponseCode.SERVICE_DISCONNECTED,
                        PlayBillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
                        PlayBillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> LineBillingResponseStatus.SERVICE_NOT_CONNECTED
                        else -> LineBillingResponseStatus.FAILURE
                    },
                    message = billingResult.debugMessage,
                    billingResult = billingResult,
                )
            )
        } else {
            // A null list stays null, and processPurchases then does nothing. toSet drops
            // duplicate entries.
            processPurchases(purchases?.toSet())
        }
    }

    /**
     * Properties initialize in declaration order, so this read needs billingClientProxy to be
     * declared above it.
     */
    private val billingClient = billingClientProxy.billingClient

    /**
     * Only the host changes with serverType: BETA, RC and REAL pick the matching field of
     * THIRD_PARTY.
     */
    private val gateway = BillingGatewayBase.THIRD_PARTY.let { base ->
        BillingGateway(
            when (serverType) {
                LineBillingServerType.BETA -> base.beta
                LineBillingServerType.RC -> base.rc
                LineBillingServerType.REAL -> base.real
            },
        )
    }

    /**
     * This shares the gateway, but NeloDispatcher posts error logs to THIRD_PARTY's real host
     * whatever serverType is.
     */
    private val neloDispatcher = NeloDispatcher(gateway)

    /**
     * This stays null until setup runs, and any result tossed before then is dropped.
     */
    private var purchaseUpdateListener: ((BillingPurchaseResult) -> Unit)? = null

    /**
     * When this is null, strings come from the app's current configuration. When it is set,
     * getLocalizedString resolves them for this locale instead.
     */
    var locale: Locale? = null

    override fun setup(
        userHash: String,
        setupResultListener: ((BillingSetupResult) -> Unit)?,
        purchaseUpdateListener: ((BillingPurchaseResult) -> Unit)?,
    ) {
        // The user hash is stored before connecting, so error events sent during or after setup
        // carry it.
        AppInfo.userHash = userHash
        this.purchaseUpdateListener = purchaseUpdateListener
        // On OK, the listener call and the purchase sweep are launched separately on Main and IO.
        // Neither waits for the other, so their order is not fixed. The sweep handles purchases
        // the store already reports when the connection opens.
        billingClientProxy.setup { setupResult ->
            AppLogger.debug("setup: onBillingSetupFinished: ${setupResult.billingResult?.responseCode}")
            // A null billingResult counts as a failure, and only the listener is told.
            if (setupResult.billingResult?.responseCode == PlayBillingClient.BillingResponseCode.OK) {
                scope.launch(Dispatchers.Main) {
                    setupResultListener?.invoke(setupResult)
                }
                scope.launch(Dispatchers.IO) {
                    processPurchases(queryAllPurchases())
                }
            } else {
                scope.launch(Dispatchers.Main) {
                    setupResultListener?.invoke(setupResult)
                }
            }
        }
    }

    /**
     * Reports nothing itself. A failing result is sent as an error event by queryPurchases, and
     * whatever list that result carries is returned as a set.
     */
    private suspend fun queryPurchasesInternal(@PlayBillingClient.ProductType purchaseProductType: String): Set<Purchase> {
        val purchases = HashSet<Purchase>()
        val purchasesResult = queryPurchases(purchaseProductType)
        purchases.addAll(purchasesResult.purchasesList)
        AppLogger.verbose("$purchaseProductType purchases: ${purchasesResult.purchasesList.size}")
        return purchases
    }

    override suspend fun queryPurchases(@PlayBillingClient.ProductType purchaseProductType: String): PurchasesResult {
        val params = QueryPurchasesParams.newBuilder()
            .setProductType(purchaseProductType)
            .build()

        // reportError sends an L1_004 event only when the response code is not OK. The result is
        // returned unchanged either way.
        return billingClient.queryPurchasesAsync(params).also {
            neloDispatcher.reportError(
                it.billingResult,
                "L1_004",
                "queryPurchases() failed",
            )
        }
    }

    /**
     * Queries in-app products first, then subscriptions, one after the other, and merges both into
     * one set.
     */
    suspend fun queryAllPurchases(): Set<Purchase> {
        val purchases = HashSet<Purchase>()
        purchases += queryPurchasesInternal(PlayBillingClient.ProductType.INAPP)
        purchases += queryPurchasesInternal(PlayBillingClient.ProductType.SUBS)
        return purchases
    }

    // Consumes the purchase when isConsumable is set, otherwise acknowledges it.
    fun consumeOrAck(
        lineBillingOrderId: String?,
        isConsumable: Boolean,
        purchase: Purchase,
    ) {
        val client = billingClient
        if (isConsumable) {
            val consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()

            // The Play callback is moved onto Main. reportError drops OK results, so L2_005 is
            // never sent and only L2_006 can reach the log.
            client.consumeAsync(consumeParams) { billingResult, _ ->
                scope.launch(Dispatchers.Main) {
                    val isSuccess = billingResult.responseCode == PlayBillingClient.BillingResponseCode.OK
                    AppLogger.debug("aftercall consumeOrAck(): isSuccess: $isSuccess")
                    neloDispatcher.reportError(
                        billingResult,
                        if (isSuccess) "L2_005" else "L2_006",
                        "$lineBillingOrderId ${purchase.orderId}",
                    )
                }
            }
        } else {
            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()

            // L2_004 is passed only on success and so is never sent. On failure, L2_003 goes out
            // with the localized failure text after the order id, which reads "null" when
            // processPurchases passes no order id.
            client.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
                scope.launch(Dispatchers.Main) {
                    val isSuccess = billingResult.responseCode == PlayBillingClient.BillingResponseCode.OK
                    AppLogger.debug("aftercall consumeOrAck(): isSuccess: $isSuccess")
                    neloDispatcher.reportError(
                        billingResult,
                        if (isSuccess) "L2_004" else "L2_003",
                        "$lineBillingOrderId ${
                            getLocalizedString(
                                if (isSuccess) {
                                    R.string.line_billing_google_subs_acknowledge_success
                                } else {
                                    R.string.line_billing_google_subs_acknowledge_fail
                                }
                            )
                        }",
                    )
                }
            }
        }
    }

    override fun launchPurchase(activity: FragmentActivity, params: PurchaseRequest.Params) {
        // Returns at once, and the billing flow is started on Default.
        scope.launch {
            launchBillingFlow(
                billingClient = billingClient,
                neloDispatcher = neloDispatcher,
                activity = activity,
                params = params,
            )
        }
    }

    fun confirmPurchase(
        productType: String,
        lineBillingOrderId: String,
        purchase: Purchase? = null,
        mainOrderId: String = "",
        iabVersion: String = "4",
        onConfirmed: () -> Unit = {},
    ) {
        // Runs on IO and returns immediately. The outcome is reported to the purchase listener;
        // onConfirmed is called only when the gateway confirmed the purchase, from the IO thread.
        scope.launch(Dispatchers.IO) {
            // When purchase is null, receipt and signature are sent as empty strings.
            val formParams = mapOf(
                "appStoreCode" to "GOOGLE",
                "receipt" to purchase?.originalJson.orEmpty(),
                "signature" to purchase?.signature.orEmpty(),
                "iabVersion" to iabVersion,
                "mainOrderId" to mainOrderId,
            )
            val response = gateway.confirm(productType, lineBillingOrderId, formParams)
            // A parsed response counts as SUCCESS only for resultCode "0", and any other code such
            // as "1" gives FAILURE. A failed call keeps the status it carries.
            val status = response.handle({ if (it.resultCode == "0") LineBillingResponseStatus.SUCCESS else LineBillingResponseStatus.FAILURE }, { it.status })
            toss(
                BillingPurchaseResult(
                    step = LineBillingResponseStep.PURCHASE_CONFIRM,
                    status = status,
                    message = "confirm $lineBillingOrderId: $status",
                    purchases = listOfNotNull(purchase),
                )
            )
            // toss only launches delivery on Main, so the listener may see the result before or
            // after onConfirmed runs here on IO.
            if (status == LineBillingResponseStatus.SUCCESS) onConfirmed()
        }
    }

    /**
     * Resolves a string resource, using locale when it is set. The locale is put into a copy of
     * the current configuration, and a context built from that copy resolves the string, so the
     * application's own configuration is left unchanged. For example, with locale set to Japanese,
     * a resource that has a values-ja variant is taken from that variant.
     */
    private fun getLocalizedString(@StringRes stringRes: Int): String {
        val locale = locale
        val context: Context = application
        return if (locale == null) {
            context.getString(stringRes)
        } else {
            val sdkInt = Build.VERSION.SDK_INT
            val configuration = context.resources.configuration
            // The current locale is read here but not used.
            if (sdkInt >= 24) {
                configuration.locales[0]
            } else {
                @Suppress("DEPRECATION")
                configuration.locale
            }
            val localizedConfiguration = Configuration(context.resources.configuration)
            if (sdkInt <= 24) {
                @Suppress("DEPRECATION")
                localizedConfiguration.locale = locale
            } else {
                localizedConfiguration.setLocale(locale)
            }
            context.createConfigurationContext(localizedConfiguration).resources.getString(stringRes)
        }
    }

    /**
     * Reads the listener at call time and delivers the result on Main. With no listener, nothing
     * is launched and the result is lost.
     */
    private fun toss(purchaseStatus: BillingPurchaseResult) {
        purchaseUpdateListener?.let { listener ->
            scope.launch(Dispatchers.Main) {
                listener(purchaseStatus)
            }
        }
    }

    /**
     * Returns the launched Job, but no caller here waits on it, so the work continues after the
     * call returns.
     */
    private fun processPurchases(
        purchases: Set<Purchase>?,
    ): Job = scope.launch(Dispatchers.IO) {
        AppLogger.verbose("processPurchases newPurchases: ${purchases?.size ?: "null"}")

        purchases?.forEach { purchase ->
            AppLogger.verbose("processPurchase purchase: ${purchase.products}")
            when (purchase.purchaseState) {
                Purchase.PurchaseState.PURCHASED -> {
                    if (!purchase.isAcknowledged) {
                        // Only unacknowledged purchases in the PURCHASED state are handled here. One
                        // made under an app order (profile id "orderId|p=i|userData") is confirmed
                        // with the gateway and, once confirmed, consumed; any other is acknowledged.
                        val orderId = purchase.accountIdentifiers?.obfuscatedProfileId?.substringBefore('|')
                        if (orderId.isNullOrEmpty()) {
                            consumeOrAck(null, false, purchase)
                        } else {
                            // Always confirmed as INAPP, and consumed only after the gateway
                            // reports SUCCESS. If confirmation fails, the purchase stays
                            // unacknowledged and is picked up again by the next sweep.
                            confirmPurchase(PlayBillingClient.ProductType.INAPP, orderId, purchase) {
                                consumeOrAck(orderId, true, purchase)
                            }
                        }
                    }
                }
                // Pending purchases are only logged. They are handled once a later query finds
                // them PURCHASED.
                Purchase.PurchaseState.PENDING -> AppLogger.verbose("Purchase is Pending.")
                else -> Unit
            }
        }
    }

    override fun refreshPurchases() {
        scope.launch {
            AppLogger.info("refreshPurchases")

            // Passes false so that no sweep runs inside the connect step; the single sweep happens
            // below once the client is connected.
            if (!maybeConnectToPlayBillingServiceIfNeeded(false)) {
                AppLogger.warn("Billing client disconnected! Tried to connect.")
                toss(
                    BillingPurchaseResult(
                        step = LineBillingResponseStep.PREPARE,
                        status = LineBillingResponseStatus.SERVICE_NOT_CONNECTED,
                        toastMessage =
                        getLocalizedString(R.string.line_billing_google_try_again),
                        message = "Google billing library is not connected. try again.",
                    )
                )
            } else {
                val purchases = queryAllPurchases()
                processPurchases(purchases)
            }
        }
    }

    /**
     * Returns true at once when the client is ready, and in that case skips the sweep even when
     * queryPurchases is true. A sweep happens only after a new connection succeeds.
     */
    private suspend fun maybeConnectToPlayBillingServiceIfNeeded(
        queryPurchases: Boolean,
    ): Boolean {
        // Connect if not already connected.
        if (billingClient.isReady) {
            return true
        }

        val connected = billingClientProxy.connectToPlayBillingServiceLocked()
        if (connected && queryPurchases) {
            val purchases = queryAllPurchases()
            processPurchases(purchases)
        }

        return connected
    }

    /**
     * Sends the purchase to the subscription confirm path, with vendorProductId as the path id; a
     * null id becomes empty. The success branch does not look at resultCode, unlike
     * confirmPurchase. A failed call gives STATUS_FROM_RESPONSE_CODE with the no-subscription
     * toast.
     */
    suspend fun confirmForValidate(
        vendorProductId: String?,
        newPurchase: Purchase,
        iabVersion: String,
    ): BillingResponse? {
        val formParams = mapOf(
            "appStoreCode" to "GOOGLE",
            "receipt" to newPurchase.originalJson,
            "signature" to newPurchase.signature,
            "iabVersion" to iabVersion,
        )
        val response = gateway.confirm(
            "subs",
            vendorProductId.orEmpty(),
            formParams,
        )

        return response.handle(
            {
                BillingResponse(
                    status = LineBillingResponseStatus.SUCCESS,
                    step = LineBillingResponseStep.VALIDATE_SUBS,
                    toastMessage = "",
                    message = "Subscription validated: $vendorProductId ${newPurchase.orderId}",
                )
            },
            {
                BillingResponse(
                    status = LineBillingResponseStatus.STATUS_FROM_RESPONSE_CODE,
                    step = LineBillingResponseStep.VALIDATE_SUBS,
                    toastMessage = getLocalizedString(R.string.line_billing_google_subs_no_exist),
                    message = "Subscription validation failed: $vendorProductId ${newPurchase.orderId}",
                )
            },
        )
    }

    /**
     * Restores only in-app purchases. An empty query returns NO_PURCHASE without calling the
     * server, and carries the same toast text as a successful restore.
     */
    suspend fun confirmRestore(orderId: String): BillingRestoreResult {
        val receiptList = ArrayList<String>()
        val signatureList = ArrayList<String>()
        val purchases = queryPurchasesInternal(PlayBillingClient.ProductType.INAPP)

        if (purchases.isEmpty()) {
            AppLogger.debug("in-app query purchase empty")
            return BillingRestoreResult(
                step = LineBillingResponseStep.RESTORE_CONFIRM,
                status = LineBillingResponseStatus.NO_PURCHASE,
                toastMessage = getLocalizedString(R.string.line_billing_google_restore_success),
                message = "No purchase to restore",
                purchases = emptyList(),
            )
        }

        // Receipts are encoded, while signatures are sent as they are. Both lists grow together,
        // so index n of each list belongs to the same purchase and becomes receiptN and signatureN
        // in the form.
        purchases.forEach {
            receiptList.add(encodeReceipt(it.originalJson))
            signatureList.add(it.signature)
        }

        val response = gateway.confirmRestore(
            orderId,
            receiptList = receiptList,
            signatureList = signatureList,
        )

        return response.handle(
            {
                BillingRestoreResult(
                    step = LineBillingResponseStep.RESTORE_CONFIRM,
                    status = LineBillingResponseStatus.SUCCESS,
                    toastMessage = getLocalizedString(R.string.line_billing_google_restore_success),
                    message = "Restore confirmed: $orderId",
                )
            },
            {
                BillingRestoreResult(
                    step = LineBillingResponseStep.RESTORE_CONFIRM,
                    status = LineBillingResponseStatus.STATUS_FROM_RESPONSE_CODE,
                    toastMessage = getLocalizedString(R.string.line_billing_google_try_again),
                    message = "Restore confirm failed: $orderId",
                )
            },
        )
    }

    /**
     * The connection is checked before the order id, so an empty id on a disconnected client is
     * reported as SERVICE_NOT_CONNECTED. Passing true means a fresh connection also starts a
     * processPurchases sweep, which runs alongside the restore.
     */
    suspend fun restorePurchases(lineBillingOrderId: String): BillingRestoreResult {
        AppLogger.info("restorePurchases lineBillingOrderId: $lineBillingOrderId")
        if (!maybeConnectToPlayBillingServiceIfNeeded(true)) {
            AppLogger.warn("Billing client disconnected! Tried to connect.")
            return BillingRestoreResult(
                step = LineBillingResponseStep.PREPARE,
                status = LineBillingResponseStatus.SERVICE_NOT_CONNECTED,
                toastMessage =
                getLocalizedString(R.string.line_billing_google_try_again),
                message = "Google billing library is not connected. try again.",
            )
        } else if (lineBillingOrderId.isEmpty()) {
            AppLogger.warn("orderId is empty.")
            return BillingRestoreResult(
                step = LineBillingResponseStep.PREPARE,
                status = LineBillingResponseStatus.NO_ORDER_ID,
                toastMessage =
                getLocalizedString(R.string.line_billing_google_purchase_fail),
                message = "orderId must not be empty",
            )
        } else {
            return confirmRestore(lineBillingOrderId)
        }
    }

    suspend fun cancelSubscription(subscriptionInfo: SubscriptionInfo): BillingResponse? {
        AppLogger.info("cancelSubscription: $subscriptionInfo")
        // A null orderId throws NullPointerException here instead of becoming a BillingResponse.
        val orderId: String = subscriptionInfo.orderId!!
        val response = gateway.cancelSubscription(orderId)

        return response.handle(
            {
                BillingResponse(
                    status = LineBillingResponseStatus.SUCCESS,
                    step = LineBillingResponseStep.VALIDATE_SUBS,
                    toastMessage = "",
                    message = "Subscription canceled: $orderId",
                )
            },
            {
                BillingResponse(
                    status = LineBillingResponseStatus.STATUS_FROM_RESPONSE_CODE,
                    step = LineBillingResponseStep.VALIDATE_SUBS,
                    toastMessage = getLocalizedString(R.string.line_billing_google_try_again),
                    message = "Subscription cancel failed: $orderId",
                )
            },
        )
    }

    suspend fun validateSubscription(goodsIds: Set<String>): BillingResponse? {
        AppLogger.info("validateSubscription: $goodsIds")

        val purchases = queryPurchasesInternal(PlayBillingClient.ProductType.SUBS)
        // This is equality, not containment: {"a"} does not match a purchase of "a" and "b". With
        // several matches, the first one the set yields is used.
        val matchedPurchase = purchases.firstOrNull {
            it.products.toSet() == goodsIds
        }

        if (matchedPurchase == null) {
            AppLogger.warn("no target purchase exists")
            return BillingResponse(
                status = LineBillingResponseStatus.NO_SUBS,
                step = LineBillingResponseStep.VALIDATE_SUBS,
                toastMessage = getLocalizedString(R.string.line_billing_google_subs_no_exist),
                message = "Not found target subscription or accountId",
            )
        }

        @Suppress("DEPRECATION")
        val developerPayload = matchedPurchase.developerPayload
        val purchaseIdentifiers = SubscriptionPurchaseIdentifiers.getInstance(developerPayload)

        // The obfuscated profile id has the form "orderId|key=value&key=value|userData".
        val obfuscatedProfileId = matchedPurchase.accountIdentifiers?.obfuscatedProfileId
        val profileValues = LinkedHashMap<String, String>()
        if (obfuscatedProfileId != null) {
            // limit 3 keeps any further '|' inside userData. For "ORD1|p=s&k=v|a|b" this gives
            // o=ORD1, p=s, k=v and u="a|b".
            val fields = obfuscatedProfileId.split("|", limit = 3)
            val orderIdField = fields.getOrNull(0)
            if (orderIdField != null) {
                profileValues["o"] = orderIdField
            }
            val extraValues = fields.getOrNull(1)
            if (extraValues != null) {
                extraValues.split("&").map { extra ->
                    if (extra.contains("=")) {
                        // An entry such as "k=v=w" keeps only k mapped to v. "k=" stores an empty
                        // value, and an entry without '=' is skipped.
                        val pair = extra.split("=")
                        val key = pair.getOrNull(0)
                        val value = pair.getOrNull(1)
                        if (key != null && value != null) {
                            profileValues[key] = value
                        }
                        AppLogger.info("parsed profileId: $key:$value")
                    }
                }
            }
            val userData = fields.getOrNull(2)
            if (userData != null) {
                profileValues["u"] = userData
                AppLogger.info("parsed profileId userData: $userData")
            }
        }
        val orderId = profileValues["o"]

        // check fields.
        if (purchaseIdentifiers != null) {
            confirmForValidate(
                vendorProductId = purchaseIdentifiers.vendorProductId,
                newPurchase = matchedPurchase,
                iabVersion = purchaseIdentifiers.iabVersion,
            )?.let { response ->
                return response
            }
        }

        // check again.
        if (orderId == null) {
            AppLogger.warn("no target purchase exists")
            return BillingResponse(
                status = LineBillingResponseStatus.NO_SUBS,
                step = LineBillingResponseStep.VALIDATE_SUBS,
                toastMessage = getLocalizedString(R.string.line_billing_google_subs_no_exist),
                message = "Not found target subscription or accountId",
            )
        }

        // Falls back to the order id from the profile, with iabVersion "4".
        return confirmForValidate(
            vendorProductId = orderId,
            newPurchase = matchedPurchase,
            iabVersion = "4",
        )
    }

    override fun getBillingClient(): PlayBillingClient {
        // This is the same Play client instance used internally.
        return billingClient
    }

    private suspend fun validateSubscriptionAsync(productIds: Set<String>, validateResultListener: (BillingResponse?) -> Unit) {
        val response = validateSubscription(productIds)
        // The listener always runs on the main dispatcher; validateSubscription runs in the caller's
        // context.
        withContext(Dispatchers.Main) { validateResultListener(response) }
    }
}
