/*
 * Stand-in for the Play Store's billing service (there is no store on this host): a Play Billing
 * client that sells nothing unless a test says so. Every purchase flow ends as a user who closes the
 * store's sheet without paying (USER_CANCELED, no purchase). Only a test's own call to [payNext] makes
 * the next flow end paid: the stand-in then issues a purchase with a fresh token, and the server
 * stand-in asks [isIssued] whether a receipt's token came from here.
 * It reads the product and the order ids from the flow parameters through billing 7.1.1's unnamed
 * accessors (the library has no public getters for them).
 */
package playstore

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener
import com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener
import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingConfigResponseListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ExternalOfferAvailabilityListener
import com.android.billingclient.api.ExternalOfferInformationDialogListener
import com.android.billingclient.api.ExternalOfferReportingDetailsListener
import com.android.billingclient.api.GetBillingConfigParams
import com.android.billingclient.api.InAppMessageParams
import com.android.billingclient.api.InAppMessageResponseListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject

class PlayStoreStandIn(
    private val packageName: String,
    private val listener: PurchasesUpdatedListener,
) : BillingClient() {

    companion object {
        /** Purchase token -> product id, for every purchase this store issued. */
        private val issued = ConcurrentHashMap<String, String>()

        @Volatile
        private var paidNext = false

        /** A test's call: the next purchase flow ends paid. */
        @JvmStatic
        fun payNext() {
            paidNext = true
        }

        /** Whether this store issued [purchaseToken] for [productId]. */
        @JvmStatic
        fun isIssued(purchaseToken: String, productId: String): Boolean = issued[purchaseToken] == productId
    }

    private val main = Handler(Looper.getMainLooper())
    private val owned = mutableListOf<Purchase>()

    @Volatile
    private var connected = false

    private fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).setDebugMessage("").build()

    /**
     * Always connects and reports OK on the main looper, where the Play Billing client can also
     * fail its setup, for example when billing is unavailable.
     */
    override fun startConnection(listener: BillingClientStateListener) {
        connected = true
        main.post { listener.onBillingSetupFinished(result(BillingResponseCode.OK)) }
    }

    override fun endConnection() {
        connected = false
    }

    override fun isReady(): Boolean = connected

    /**
     * After endConnection this reports DISCONNECTED and the client may connect again, where the
     * Play Billing client reports CLOSED and should not be used again.
     */
    override fun getConnectionState(): Int = if (connected) ConnectionState.CONNECTED else ConnectionState.DISCONNECTED

    /**
     * Makes details for every product asked for, with no offer or price, where the Play Billing
     * client returns only the products the store sells.
     */
    override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        // Every product the app asks for is on sale; its price is the app server's business.
        val details = params.zza().map { product ->
            product as QueryProductDetailsParams.Product
            val json = JSONObject().put("productId", product.zza()).put("type", product.zzb())
                .put("title", product.zza()).put("name", product.zza()).put("description", "")
            ProductDetails::class.java.getDeclaredConstructor(String::class.java)
                .apply { isAccessible = true }.newInstance(json.toString())
        }
        listener.onProductDetailsResponse(result(BillingResponseCode.OK), details)
    }

    override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        if (!connected) {
            main.post { listener.onPurchasesUpdated(result(BillingResponseCode.SERVICE_DISCONNECTED), null) }
            return result(BillingResponseCode.SERVICE_DISCONNECTED)
        }
        val productId = params.zzh().map { (it as BillingFlowParams.ProductDetailsParams).zza().productId }.first()
        if (!paidNext) {
            main.post { listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null) }
            return result(BillingResponseCode.OK)
        }
        paidNext = false
        val token = UUID.randomUUID().toString()
        issued[token] = productId
        val json = JSONObject().put("orderId", "GPA.$token").put("packageName", packageName)
            .put("productId", productId).put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
            .put("purchaseToken", token).put("quantity", 1).put("acknowledged", false)
            .put("obfuscatedAccountId", params.zzc()).put("obfuscatedProfileId", params.zzd())
        // The purchase carries an empty signature, unlike a store purchase, which comes signed.
        val purchase = Purchase(json.toString(), "")
        synchronized(owned) { owned += purchase }
        main.post { listener.onPurchasesUpdated(result(BillingResponseCode.OK), listOf(purchase)) }
        return result(BillingResponseCode.OK)
    }

    /**
     * Returns every owned purchase whatever product type was asked for, where the Play Billing
     * client returns only that type's purchases.
     */
    override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), synchronized(owned) { owned.toList() })
    }

    override fun queryPurchasesAsync(skuType: String, listener: PurchasesResponseListener) {
        listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), synchronized(owned) { owned.toList() })
    }

    override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {
        synchronized(owned) { owned.removeAll { it.purchaseToken == params.purchaseToken } }
        listener.onConsumeResponse(result(BillingResponseCode.OK), params.purchaseToken)
    }

    /**
     * Reports OK but leaves the purchase unacknowledged, so later queries still read it as not
     * acknowledged, where the store marks it acknowledged.
     */
    override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK))
    }

    /**
     * Every feature reads as unsupported, even those the Play Billing client supports.
     */
    override fun isFeatureSupported(feature: String): BillingResult = result(BillingResponseCode.FEATURE_NOT_SUPPORTED)

    /**
     * The history is always empty, unlike the store's record of past purchases.
     */
    override fun queryPurchaseHistoryAsync(params: QueryPurchaseHistoryParams, listener: PurchaseHistoryResponseListener) =
        listener.onPurchaseHistoryResponse(result(BillingResponseCode.OK), emptyList())

    override fun queryPurchaseHistoryAsync(skuType: String, listener: PurchaseHistoryResponseListener) =
        listener.onPurchaseHistoryResponse(result(BillingResponseCode.OK), emptyList())

    override fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) =
        listener.onSkuDetailsResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED), null)

    override fun showInAppMessages(activity: Activity, params: InAppMessageParams, listener: InAppMessageResponseListener) =
        result(BillingResponseCode.FEATURE_NOT_SUPPORTED)

    override fun getBillingConfigAsync(params: GetBillingConfigParams, listener: BillingConfigResponseListener) =
        listener.onBillingConfigResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED), null)

    override fun isAlternativeBillingOnlyAvailableAsync(listener: AlternativeBillingOnlyAvailabilityListener) =
        listener.onAlternativeBillingOnlyAvailabilityResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED))

    override fun createAlternativeBillingOnlyReportingDetailsAsync(listener: AlternativeBillingOnlyReportingDetailsListener) =
        listener.onAlternativeBillingOnlyTokenResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED), null)

    override fun showAlternativeBillingOnlyInformationDialog(
        activity: Activity,
        listener: AlternativeBillingOnlyInformationDialogListener,
    ) = result(BillingResponseCode.FEATURE_NOT_SUPPORTED)

    override fun isExternalOfferAvailableAsync(listener: ExternalOfferAvailabilityListener) =
        listener.onExternalOfferAvailabilityResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED))

    override fun createExternalOfferReportingDetailsAsync(listener: ExternalOfferReportingDetailsListener) =
        listener.onExternalOfferReportingDetailsResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED), null)

    override fun showExternalOfferInformationDialog(activity: Activity, listener: ExternalOfferInformationDialogListener) =
        result(BillingResponseCode.FEATURE_NOT_SUPPORTED)
}
