package com.gardarix.yonder.domain.usecase.library.download

import auth.model.AuthUser
import com.gardarix.yonder.domain.core.FlowUseCase
import nd.DownloadListRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * UseCase for getting the download list of a user (query 0)
 * or the expired download title IDs (any other query).
 */
class GetExpiredDownloadTitleIdsUseCase(
    repository: DownloadListRepository,
    private val query: Int,
) : FlowUseCase<Unit, Any?>() {

    /**
     * The field is typed as the interface, so execute sees only what DownloadListRepository
     * declares; the constructor pins the implementation.
     */
    private val repository: DownloadListRepository = repository

    override fun executeFlow(user: AuthUser, params: Unit): Flow<Any?> {
        // Only query 0 returns the raw download list; every other value, negative included,
        // returns the list of expired title IDs.
        return when (query) {
            // With query 0 the Flow emits whatever getDownloadList emits, not a list of IDs.
            0 -> repository.getDownloadTitleCount(user.idNo)
            else -> repository.getDownloadTitleExpirationInfo(user.idNo).map { expirationInfoList ->
                expirationInfoList.filter { it.isExpired }.map { it.titleId }
            }
        }
    }
}
