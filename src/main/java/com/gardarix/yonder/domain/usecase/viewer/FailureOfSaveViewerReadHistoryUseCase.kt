/*
 * Uploads read-progress records queued in a local temp store to the remote read-history
 * repository. execute fetches a batch for the user and sends it remotely. It then deletes those
 * same records through the temp repository's DAO and repeats until the temp store reports nothing
 * left. The DAO is reached by casting the temp field back to its implementation class, which the
 * constructor type guarantees.
 */
package com.gardarix.yonder.domain.usecase.viewer

import auth.model.AuthUser
import com.gardarix.yonder.data.repository.viewer.RemoteViewerReadHistoryRepositoryImpl
import com.gardarix.yonder.data.repository.viewer.TempViewerReadHistoryRepositoryImpl
import com.gardarix.yonder.domain.core.SuspendableUseCase
import db.ReadProgressEntity
import repository.ReadHistoryRepository
import repository.TempReadHistoryRepository
import viewer.SaveHistoryData

class FailureOfSaveViewerReadHistoryUseCase(
    remote: RemoteViewerReadHistoryRepositoryImpl,
    temp: TempViewerReadHistoryRepositoryImpl,
) : SuspendableUseCase<Int, Unit>() {

    private val remoteRepository: ReadHistoryRepository = remote
    private val tempRepository: TempReadHistoryRepository = temp

    override suspend fun execute(authUser: AuthUser, param: Int) {
        // If nothing is queued, execute returns before any remote call.
        if (!tempRepository.isExist()) return
        // The same param and user id are passed to every getPositionList call, both here and
        // inside the loop.
        var data: List<SaveHistoryData> = tempRepository.getPositionList(param, authUser.idNo)
        remoteRepository.savePosition(data)
        // Each batch is sent before it is removed from the temp store; if save throws, that batch
        // stays queued and the loop stops.
        while (true) {
            (tempRepository as TempViewerReadHistoryRepositoryImpl).dao.deleteViewHistory(ArrayList(
                data.map {
                    // Each sent SaveHistoryData is rebuilt as a ReadProgressEntity for the current
                    // user. This lets the DAO delete exactly the rows just uploaded.
                    ReadProgressEntity(
                        userId = authUser.idNo,
                        titleId = it.titleId,
                        episodeId = it.episodeId,
                        readCfi = it.readCfi,
                        readDate = it.readDate,
                        readCompleted = it.readCompleted,
                    )
                },
            ))
            // The loop exits only when isExist is false after a delete. For example, with two
            // queued batches there are two sends and two deletes before the break.
            if (!tempRepository.isExist()) break
            data = tempRepository.getPositionList(param, authUser.idNo)
            remoteRepository.savePosition(data)
        }
    }
}
