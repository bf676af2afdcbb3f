/*
 * No-argument callback object that does nothing when invoked and returns Unit.
 */
package com.gardarix.yonder.feature.common.utils

internal object CoinPaymentNoOp : Function0<Unit> {
    override operator fun invoke() = Unit
}
