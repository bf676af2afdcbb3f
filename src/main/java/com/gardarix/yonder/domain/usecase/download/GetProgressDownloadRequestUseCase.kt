/*
 * Returns the flow from getProgressDownloadRequest for the signed-in user's idNo, logging each
 * emitted value at debug level while it is collected. The parameters argument is never read.
 */
package com.gardarix.yonder.domain.usecase.download

import auth.model.AuthUser
import com.gardarix.yonder.domain.core.FlowUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import repository.DownloadRequestRepository

class GetProgressDownloadRequestUseCase(
    downloadRequestRepository: DownloadRequestRepository
): FlowUseCase<Any, Any?>() {
    private val downloadRequestRepository: DownloadRequestRepository = downloadRequestRepository

    // parameters carry no data (Unit)
    override fun executeFlow(user: AuthUser, parameters: Any): Flow<Any?> =
        downloadRequestRepository.getProgressDownloadRequest(user.idNo).onEach { logger.logDebug("$it") }
}
