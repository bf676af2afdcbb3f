package com.gardarix.yonder.domain.usecase.library.download

import auth.model.AuthUser
import com.gardarix.yonder.data.repository.library.download.DownloadListRepositoryImpl
import com.gardarix.yonder.domain.core.FlowUseCase
import nd.DownloadListRepository
import kotlinx.coroutines.flow.Flow

/**
 * UseCase for removing a download title.
 */
class RemoveDownloadTitleUseCase(
    repository: DownloadListRepositoryImpl,
) : FlowUseCase<RemoveDownloadTitleUseCase.Params, Boolean>() {

    /**
     * The constructor takes the implementation, while the removal goes through the interface.
     */
    private val repository: DownloadListRepository = repository

    data class Params(val titleId: Long)

    override fun execute(user: AuthUser, params: Params): Flow<Boolean> {
        /**
         * Removal is scoped by the user's idNo as well as the title ID; the Flow emits Boolean
         * results.
         */
        return repository.removeDownloadTitle(params.titleId, user.idNo)
    }
}
