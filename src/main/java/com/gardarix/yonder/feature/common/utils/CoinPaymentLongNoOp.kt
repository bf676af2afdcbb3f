/*
 * Do-nothing callback that ignores the Long coin value passed in.
 */
package com.gardarix.yonder.feature.common.utils

internal object CoinPaymentLongNoOp : (Long) -> Unit {
    override operator fun invoke(coin: Long) = Unit
}
