package com.gardarix.yonder.domain.usecase.library.download

import auth.model.AuthUser
import com.gardarix.yonder.domain.core.FlowUseCase
import nd.DownloadListRepository
import kotlinx.coroutines.flow.Flow

/**
 * UseCase for removing a download title.
 */
class RemoveDownloadTitleUseCase(
    repository: DownloadListRepository,
) : FlowUseCase<RemoveDownloadTitleUseCase.Params, Int>() {

    /**
     * The constructor takes the implementation, while the removal goes through the interface.
     */
    private val repository: DownloadListRepository = repository

    data class Params(val titleId: Long)

    override fun executeFlow(user: AuthUser, params: Params): Flow<Int> {
        /**
         * Scoped by the user's idNo as well as the title ID; the Flow emits the number of expired
         * episodes of the title.
         */
        return repository.getExpiredDownloadEpisodeCount(params.titleId, user.idNo)
    }
}
