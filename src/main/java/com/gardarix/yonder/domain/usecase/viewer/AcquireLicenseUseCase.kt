/*
 * Resolves the download path for one episode of the signed-in user, then passes that path and the
 * user's id to the license repository's saveInka. The concrete repositories from the constructor
 * are kept only as interface-typed fields.
 */
package com.gardarix.yonder.domain.usecase.viewer

import auth.model.AuthUser
import com.gardarix.yonder.data.repository.viewer.InkaRepositoryImpl
import com.gardarix.yonder.data.repository.viewer.ViewerRepositoryImpl
import com.gardarix.yonder.domain.core.SuspendableUseCase
import viewing.LicenseRepository
import repository.ViewerRepository

class AcquireLicenseUseCase(
    viewerRepository: ViewerRepositoryImpl,
    inkaRepository: InkaRepositoryImpl,
) : SuspendableUseCase<AcquireLicenseUseCase.Parameter, Unit>() {

    private val repository: ViewerRepository = viewerRepository
    private val drmService: LicenseRepository = inkaRepository

    override suspend fun execute(authUser: AuthUser, param: Parameter) {
        val userId = authUser.idNo
        val downloadPath = repository.getDownloadPath(
            titleId = param.titleId,
            episodeId = param.episodeId,
            idNo = authUser.idNo,
        )
        // This step needs the path from the lookup above, so the order is fixed. Nothing here
        // catches exceptions, so a failure in either call reaches the caller of execute.
        drmService.saveInka(userId = userId, downloadPath = downloadPath)
    }

    data class Parameter(
        val titleId: Long,
        val episodeId: Long,
    )
}
