/*
 * A private callback that takes no arguments and does nothing when invoked.
 */
package com.linecorp.billing.google.api.internal

private object ConfirmPurchaseNoOp: () -> Unit {
    override fun invoke() {
    }
}
