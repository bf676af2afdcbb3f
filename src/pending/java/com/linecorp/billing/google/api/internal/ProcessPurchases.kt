package com.linecorp.billing.google.api.internal

import com.android.billingclient.api.Purchase
import com.linecorp.billing.google.api.LineBillingResponseStatus
import com.linecorp.billing.google.api.LineBillingResponseStep
import logging.Logger as AppLogger
import nelo.NeloErrorEvent
import payload.DeveloperPayload
import payload.PurchaseParam
import resources.BillingStrings
import com.linecorp.billing.google.api.LineBillingPurchaseResult as BillingPurchaseResult

/**
 * A null set does nothing, and so does an empty one; no update is dispatched.
 */
internal suspend fun LineBillingClientImpl.processPurchases(purchases: Set<Purchase>?) {
    purchases?.forEach { purchase -> // Process each purchase.
        AppLogger.debug("Process purchase: $purchase")
        val accountIdentifiers = purchase.accountIdentifiers
        // When the purchase has no account identifiers, the profile id passed in is null. The
        // orderId, params map and lpInfo read below all come from this single value.
        val param = PurchaseParam(accountIdentifiers?.obfuscatedProfileId)
        when (purchase.purchaseState) {
            Purchase.PurchaseState.PURCHASED -> {
                // The payload path takes priority; the profile-id parameters are only consulted
                // when the payload is empty.
                if (purchase.developerPayload.isNotEmpty()) {
                    // Purchases that still carry a developer payload are migrated.
                    val developerPayloadJson = DeveloperPayload.parse(purchase.developerPayload)
                    if (developerPayloadJson != null) {
                        // An acknowledged purchase is confirmed again only when the payload sets
                        // forceConfirm; otherwise it is skipped with no log or update.
                        if (developerPayloadJson.forceConfirm || !purchase.isAcknowledged) {
                            AppLogger.debug("Migrate developerPayload: ${purchase.developerPayload}")
                            // The payload's orderId is passed as purchaseToken, and the callback
                            // is built from the parsed payload rather than from param.
                            this@processPurchases.confirmPurchase(
                                purchaseType = developerPayloadJson.purchaseType,
                                purchaseToken = developerPayloadJson.orderId,
                                purchase = purchase,
                                payloadInfo = developerPayloadJson.payloadInfo,
                                onBillingStatus = this@processPurchases.handlePurchasedCallback(
                                    developerPayloadJson, purchase
                                )
                            )
                        }
                    } else {
                        // A payload that cannot be parsed is logged and reported as L2_001, and
                        // the purchase is left unconfirmed.
                        AppLogger.error("Developer payload parsing failed! ${purchase.developerPayload}")
                        this@processPurchases.neloDispatcher.sendLog(
                            NeloErrorEvent("L2_001", "Developer payload parsing failed!", purchase = purchase)
                        )
                    }
                } else {
                    if (purchase.isAcknowledged) {
                        // For "c" mapped to "t", handlePurchaseToken receives param.orderId with
                        // the flag true. Any other value, or no "c" key, leaves an acknowledged
                        // purchase untouched.
                        if (param.params.containsKey("c") && param.params.get("c") == "t") {
                            this@processPurchases.handlePurchaseToken(param.orderId, true, purchase)
                        }
                    } else if (purchase.developerPayload.isEmpty() && param.orderId.isNullOrEmpty()) {
                        // Only the purchase at hand is listed, unlike the PENDING and UNSPECIFIED
                        // branches.
                        dispatchUpdate(
                            BillingPurchaseResult(
                                step = LineBillingResponseStep.PURCHASE_CONFIRM,
                                responseStatus = LineBillingResponseStatus.NO_ORDER_ID,
                                message = "A purchase is invalid or made outside the app",
                                purchases = listOf(purchase)
                            )
                        )
                    } else {
                        // newly normal purchase without developer payload
                        param.orderId?.let { orderId ->
                            this@processPurchases.confirmPurchase(
                                purchaseType = when {
                                    // An absent "p" key, or "p" equal to "i", gives "inapp". A
                                    // value of "s" gives "subs", and any other value gives an
                                    // empty type. For example, p=s gives "subs" and p=x gives "".
                                    param.params.containsKey("p") && param.params.get("p") != "i" -> when (param.params.get("p")) {
                                        "s" -> "subs"
                                        else -> ""
                                    }

                                    else -> "inapp"
                                },
                                purchaseToken = orderId,
                                purchase = purchase,
                                lpInfo = param.lpInfo,
                                onBillingStatus = this@processPurchases.handlePurchasedCallback(
                                    orderId, param, purchase
                                )
                            )
                        } ?: run {
                            AppLogger.error("OrderID is empty!")
                            this@processPurchases.neloDispatcher.sendLog(
                                NeloErrorEvent(
                                    errorCode = "L2_001",
                                    customMessage = "OrderId is empty!",
                                    purchase = purchase
                                )
                            )
                        }
                    }
                }
            }

            // purchases.toList() lists the whole input set, not just this purchase. Two
            // unspecified purchases therefore yield two dispatches, each listing both.
            Purchase.PurchaseState.UNSPECIFIED_STATE -> {
                dispatchUpdate(
                    BillingPurchaseResult(
                        step = LineBillingResponseStep.PURCHASE_CONFIRM,
                        responseStatus = LineBillingResponseStatus.UNSPECIFIED,
                        billingResponseCode = getLocalizedString(BillingStrings.line_billing_google_check_order_list),
                        message = "state of this purchase(${purchase.purchaseToken} is unspecified",
                        orderId = purchase.orderId,
                        purchaseToken = purchase.purchaseToken,
                        lpInfo = param.lpInfo,
                        purchases = purchases.toList()
                    )
                )
            }

            // No confirmation is attempted for a pending purchase; callers only learn of it
            // through this update, which carries a localized string as billingResponseCode.
            Purchase.PurchaseState.PENDING -> {
                dispatchUpdate(
                    BillingPurchaseResult(
                        step = LineBillingResponseStep.PURCHASE_CONFIRM,
                        responseStatus = LineBillingResponseStatus.PENDING,
                        billingResponseCode = getLocalizedString(BillingStrings.line_billing_google_check_order_list),
                        message = "this purchase(${purchase.purchaseToken}) has been pending",
                        orderId = purchase.orderId,
                        purchaseToken = purchase.purchaseToken,
                        lpInfo = param.lpInfo,
                        purchases = purchases.toList()
                    )
                )
            }
        }
    }
}
