/*
 * Stand-in for the LINE billing SDK's response status (the SDK's API types are not served).
 * Only the statuses the app and the SDK's own code in this tree name.
 */
package com.linecorp.billing.google.api

enum class LineBillingResponseStatus {
    SUCCESS,
    SERVICE_NOT_CONNECTED,
    NO_PRODUCT,
    NO_ORDER_ID,
    NO_PURCHASE,
    NO_SUBS,
    PENDING,
    USER_CANCELED,
    ALREADY_OWNED,
    FAILURE,
    NETWORK_ERROR,
    SERVER_ERROR,
    INTERNAL_ERROR,
    UNSPECIFIED,
    ;

    companion object {
        /** Set where the gateway answered with a failure code: the request did not go through. */
        @JvmField
        val STATUS_FROM_RESPONSE_CODE: LineBillingResponseStatus = FAILURE
    }
}
