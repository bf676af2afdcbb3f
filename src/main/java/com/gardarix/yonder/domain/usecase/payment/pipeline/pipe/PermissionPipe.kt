/*
 * Gates a payment pipeline on a permission held through the presenter: the Unit-to-Unit pipe
 * returns normally once the permission is present or obtained, and throws
 * PermissionDeniedException on any refusal.
 */
package com.gardarix.yonder.domain.usecase.payment.pipeline.pipe

import com.gardarix.yonder.domain.usecase.common.DialogResult
import com.gardarix.yonder.domain.usecase.common.pipeline.Pipe
import com.gardarix.yonder.domain.usecase.payment.pipeline.PermissionDeniedException
import app.coin.api.HistoryPresenter

class PermissionPipe(
    private val presenter: HistoryPresenter,
) : Pipe<Unit, Unit> {
    override suspend fun process(input: Unit) {
        checkPermissions()
    }

    suspend fun checkPermissions() {
        if (!presenter.hasPermission()) {
            // When shouldRequestPermission is false the permission is requested directly;
            // otherwise a dialog must be confirmed before grantPermission runs.
            if (!presenter.shouldRequestPermission()) {
                if (!presenter.requestPermission()) {
                    throw PermissionDeniedException()
                }
            } else {
                if (presenter.showPermissionDialog() !is DialogResult.Confirm) {
                    throw PermissionDeniedException()
                }
                if (!presenter.grantPermission()) {
                    throw PermissionDeniedException()
                }
            }
        }
    }
}
