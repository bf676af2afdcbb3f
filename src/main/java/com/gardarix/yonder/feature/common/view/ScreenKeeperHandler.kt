/*
 * Implements a no-argument function type: invoke delegates to the private handle, which throws
 * NullPointerException.
 */
package com.gardarix.yonder.feature.common.view

internal class ScreenKeeperHandler(outer: ScreenKeeperObserver) : () -> Unit {
    private fun handle() {
        throw NullPointerException()
    }

    override fun invoke() {
        handle()
    }
}
