/*
 * Saves an episode's reading position locally first, then to the server, and when the server save
 * fails it keeps the same record in a temp store tagged with the user's idNo. Each call writes one
 * SaveHistoryData whose readDate comes from serverTimeRepository.getId().
 */
package com.gardarix.yonder.domain.usecase.viewer

import auth.model.AuthUser
import db.ReadProgressEntity
import viewer.SaveHistoryData
import app.contract.IdProvider
import com.gardarix.yonder.data.repository.viewer.LocalViewerReadHistoryRepositoryImpl
import com.gardarix.yonder.data.repository.viewer.RemoteViewerReadHistoryRepositoryImpl
import com.gardarix.yonder.data.repository.viewer.TempViewerReadHistoryRepositoryImpl
import com.gardarix.yonder.domain.core.SuspendableUseCase

class SaveViewerReadHistoryUseCase(
    private val localRepository: LocalViewerReadHistoryRepositoryImpl,
    private val remoteRepository: RemoteViewerReadHistoryRepositoryImpl,
    private val tempRepository: TempViewerReadHistoryRepositoryImpl,
    private val serverTimeRepository: IdProvider
) : SuspendableUseCase<SaveViewerReadHistoryUseCase.Param, Unit>() {

    override suspend fun execute(
        user: AuthUser,
        param: Param
    ) {
        // A one-element list, because every repository used here saves lists; readDate is read
        // once, so the local, remote and temp copies all carry the same value.
        val saveHistoryData = listOf(
            SaveHistoryData(
                titleId = param.titleId,
                episodeId = param.episodeId,
                readCfi = param.cfi,
                readDate = serverTimeRepository.getId(),
                readCompleted = param.readCompleted
            )
        )
        // The local save runs outside runCatching: if it throws, the remote and temp saves are
        // skipped and the error reaches the caller.
        localRepository.savePosition(saveHistoryData)

        runCatching {
            remoteRepository.savePosition(saveHistoryData)
        }.onFailure { e ->
            logger.logDebug(e.toString())
            // Keep the history in the temp store when the remote save fails
            val tempHistoryList = saveHistoryData.map { data ->
                ReadProgressEntity(
                    userId = user.idNo,
                    titleId = data.titleId,
                    episodeId = data.episodeId,
                    readCfi = data.readCfi,
                    readDate = data.readDate,
                    readCompleted = data.readCompleted
                )
            }
            // Not guarded: an error from the temp save escapes onFailure and reaches the caller.
            tempRepository.saveTempReadHistory(tempHistoryList)
        }
    }

    data class Param(
        val titleId: Long,
        val episodeId: Long,
        val cfi: String,
        val readCompleted: Boolean
    )
}
