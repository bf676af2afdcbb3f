/*
 * Logs each received download request at debug level through the owning use case's logger, keeping
 * no state itself.
 */
package com.gardarix.yonder.domain.usecase.download

import download.model.DownloadRequest

class GetProgressDownloadRequestUseCaseExecuteLambda(
    private val owner: GetProgressDownloadRequestUseCase,
) {
    suspend operator fun invoke(it: DownloadRequest) {
        owner.logger.logDebug("GetProgressDownloadRequestUseCase. downloadRequest: $it")
    }
}
