/*
 * Exposes the local read histories of one title for the signed-in user as a Flow, unwrapping
 * TitleId to its raw value and passing user.idNo alongside.
 */
package com.gardarix.yonder.domain.usecase.viewer

import app.model.TitleId
import auth.model.AuthUser
import com.gardarix.yonder.data.repository.viewer.LocalViewerReadHistoryRepositoryImpl
import com.gardarix.yonder.domain.core.FlowUseCase
import kotlinx.coroutines.flow.Flow
import viewer.ReadHistoryData

class ObserveLocalViewerReadHistoryUseCase(
    private val localRepository: LocalViewerReadHistoryRepositoryImpl
) : FlowUseCase<TitleId, List<ReadHistoryData>>() {
    override fun executeFlow(user: AuthUser, param: TitleId): Flow<List<ReadHistoryData>> {
        return localRepository.getReadHistories(param.value, user.idNo)
    }
}
