/*
 * Holds how a store coin purchase ended: two enums plus a message. launchCoinPurchase chooses its
 * outcome from the status alone and passes the message on inside the exception it throws.
 */
package com.gardarix.yonder.domain.usecase.account.eldelin

/** What a coin purchase in the store ended with: Play's response code, the billing client's status and its text. */
data class CoinPurchaseResult(
    val lineBillingResponseCode: PurchaseResponseCode,
    val lineBillingResponseStatus: PurchaseResponseStatus,
    val message: String,
)

/** Play billing's response code of a purchase. */
enum class PurchaseResponseCode {
    BillingUnavailable,
    DeveloperError,
    Error,
    FeatureNotSupported,
    ItemAlreadyOwned,
    ItemNotOwned,
    ItemUnavailable,
    Ok,
    ServiceDisconnected,
    ServiceTimeout,
    ServiceUnavailable,
    UserCanceled,
    Unrecognized,
}

/** The billing client's status of a purchase. */
enum class PurchaseResponseStatus {
    /**
     * Only Success lets the purchase pipeline continue; every other value ends in an exception in
     * launchCoinPurchase.
     */
    ServiceNotConnected,
    NoProduct,
    NoOrderId,
    Failure,
    Unspecified,
    ServerError,
    InternalError,
    AlreadyOwned,
    NetworkError,
    NoSubs,
    NoPurchase,
    Pending,
    UserCanceled,
    Success,
}
