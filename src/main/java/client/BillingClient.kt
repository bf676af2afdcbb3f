/*
 * setup takes a user hash and two optional listeners, through which setup and purchase results
 * arrive rather than as return values. queryPurchases instead suspends and returns the purchases
 * of one product type, and getBillingClient exposes the underlying Play client.
 */
package client

import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.BillingClient as PlayBillingClient
import com.android.billingclient.api.PurchasesResult
import com.linecorp.billing.google.api.LineBillingPurchaseResult
import com.linecorp.billing.google.api.LineBillingSetupResult
import model.PurchaseRequest

/** The LINE billing client the app talks to: it connects to Play billing for a user and reports what purchases end with. */
interface BillingClient {
    fun setup(
        userHash: String,
        setupResultListener: ((LineBillingSetupResult) -> Unit)?,
        purchaseUpdateListener: ((LineBillingPurchaseResult) -> Unit)?,
    )

    /**
     * purchaseProductType takes one of Play's ProductType string constants, for in-app products or
     * subscriptions.
     */
    suspend fun queryPurchases(@PlayBillingClient.ProductType purchaseProductType: String): PurchasesResult

    fun launchPurchase(activity: FragmentActivity, params: PurchaseRequest.Params)

    fun refreshPurchases()

    fun getBillingClient(): PlayBillingClient
}
