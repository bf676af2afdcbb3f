/*
 * Passes a restore result to its listener unchanged when invoke is called.
 */
package com.linecorp.billing.google.api.internal

import model.RestoreResult

/**
 * リストア状況を通知します。
 */
internal class RestoreResultNotifier(
    private val restoreResultListener: (RestoreResult) -> (Unit),
    private val result: RestoreResult,
) {

    fun invoke() {
        restoreResultListener(result)
    }
}
