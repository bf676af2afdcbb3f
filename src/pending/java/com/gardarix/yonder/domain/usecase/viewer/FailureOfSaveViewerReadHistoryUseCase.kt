package com.gardarix.yonder.domain.usecase.viewer

import auth.model.AuthUser
import com.gardarix.yonder.data.repository.viewer.RemoteViewerReadHistoryRepositoryImpl
import com.gardarix.yonder.data.repository.viewer.TempViewerReadHistoryRepositoryImpl
import com.gardarix.yonder.domain.core.SuspendableUseCase
import db.ReadProgressEntity
import repository.ReadHistoryRepository
import repository.TempReadHistoryRepository
import viewer.SaveHistoryData

/**
 * Pushes locally queued read history to the remote repository, repeating until the temp store
 * reports nothing left.
 */
class FailureOfSaveViewerReadHistoryUseCase(
    remote: RemoteViewerReadHistoryRepositoryImpl,
    temp: TempViewerReadHistoryRepositoryImpl,
) : SuspendableUseCase<Int, Unit>() {

    private val remoteRepository: ReadHistoryRepository = remote
    private val tempRepository: TempReadHistoryRepository = temp

    override suspend fun execute(authUser: AuthUser, param: Int) {
        // Returns early when nothing is queued, so no remote call is made.
        if (!tempRepository.hasTempReadHistory()) return
        var data: List<SaveHistoryData> = tempRepository.fetchTempReadHistory(param, authUser.idNo)
        remoteRepository.save(data)
        // Each batch is sent before it is written to the local dao; if save throws, that batch is
        // not inserted and the loop stops.
        while (true) {
            (tempRepository as TempViewerReadHistoryRepositoryImpl).dao.insertAll(
                data.map {
                    ReadProgressEntity(
                        userId = authUser.idNo,
                        titleId = it.titleId,
                        episodeId = it.episodeId,
                        readCfi = it.readCfi,
                        readDate = it.readDate,
                        readCompleted = it.readCompleted,
                    )
                },
            )
            // Exit depends on the temp store emptying between passes; if fetching leaves records
            // behind, this loop does not end.
            if (!tempRepository.hasTempReadHistory()) break
            data = tempRepository.fetchTempReadHistory(param, authUser.idNo)
            remoteRepository.save(data)
        }
    }
}
