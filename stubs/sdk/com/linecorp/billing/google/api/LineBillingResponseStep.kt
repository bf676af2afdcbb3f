/*
 * Stand-in for the LINE billing SDK's response step (the SDK's API types are not served): the
 * stage of a billing call that a result comes from.
 */
package com.linecorp.billing.google.api

enum class LineBillingResponseStep {
    PREPARE,
    PURCHASE_CONFIRM,
    RESTORE_CONFIRM,
    VALIDATE_SUBS,
}
