/*
 * Logs each download progress triple at debug level through the owning use case's logger, holding
 * no logger itself.
 */
package com.gardarix.yonder.domain.usecase.download

import com.gardarix.yonder.domain.model.download.DownloadState

class DownloadTitleUseCaseExecuteLambda(
    private val owner: DownloadTitleUseCase,
) {
    suspend operator fun invoke(it: Triple<DownloadState, Long, Long>) {
        owner.logger.logDebug("DownloadTitleUseCase percent: $it")
    }
}
