/*
 * Deletes the downloads of several titles in one call for the signed-in user, handing the user's
 * id and the title id list unchanged to the download repository.
 */
package com.gardarix.yonder.domain.usecase.library.download

import auth.model.AuthUser
import nd.DownloadListRepository
import com.gardarix.yonder.domain.core.SuspendableUseCase

class DeleteDownloadTitleListUseCase(
    private val downloadRepository: DownloadListRepository
) : SuspendableUseCase<DeleteDownloadTitleListUseCase.Params, Unit>() {
    override suspend fun execute(
        user: AuthUser,
        parameters: Params,
    ) = downloadRepository.deleteDownloadTitleList(
        memberNo = user.idNo,
        titleNos = parameters.titleIdList
    )

    /**
     * Holds the ids of the titles whose downloads are removed.
     */
    data class Params(val titleIdList: List<Long>)
}
