/*
 * Do-nothing callback that ignores its Int count and returns Unit.
 */
package com.gardarix.yonder.feature.common.utils

internal object CoinPaymentIntNoOp : (Int) -> Unit {
    override operator fun invoke(count: Int) = Unit
}
