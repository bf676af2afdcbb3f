/*
 * Keeps each user's reading position per episode in a local database, keyed by the signed-in
 * user's idNo. That idNo is read from the first value the auth user flow emits. Single lookups
 * fill in defaults when no row exists, batch saves tag every item with that user, and per-title
 * reads stream as a mapped flow.
 */
package com.gardarix.yonder.data.repository.viewer

import auth.repository.AuthRepository
import com.gardarix.yonder.data.datasource.viewer.ReadHistoryDao
import db.ReadHistoryEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import repository.ReadHistoryRepository
import viewer.ReadHistoryData
import viewer.SaveHistoryData

class LocalViewerReadHistoryRepositoryImpl(
    private val dataSource: ReadHistoryDao,
    private val authRepository: AuthRepository,
) : ReadHistoryRepository {
    override suspend fun getPosition(titleId: Long, episodeId: Long): ReadHistoryData {
        // Suspends until the user flow emits at least once, then stops collecting and keeps that
        // single user.
        val user = authRepository.observeUser().first()
        // With no stored row, the result still names the requested episode, with an empty readCfi
        // and a readDate of 0.
        val history = dataSource.findHistory(
            titleId,
            episodeId,
            user.idNo,
        ) as ReadHistoryEntity?

        return ReadHistoryData(
            episodeId = episodeId,
            readCfi = history?.readCfi ?: "",
            readDate = history?.readDate ?: 0L,
        )
    }

    override suspend fun savePosition(saveHistoryDataList: List<SaveHistoryData>) {
        val user = authRepository.observeUser().first()

        // Every item in the batch gets the same current user's idNo, whatever title or episode it
        // refers to.
        dataSource.insertAll(
            ArrayList(saveHistoryDataList.map {
                ReadHistoryEntity(
                    userIdNo = user.idNo,
                    titleId = it.titleId,
                    episodeId = it.episodeId,
                    readCfi = it.readCfi,
                    readDate = it.readDate,
                )
            }),
        )
    }

    override suspend fun deletePosition(titleId: Long, episodeId: Long) = Unit

    /**
     * Unlike the other methods, this one takes the user id from the caller rather than the auth
     * repository. Each emitted list is converted row by row, and a null readCfi becomes an empty
     * string.
     */
    override fun getReadHistories(
        titleId: Long,
        userIdNo: String,
    ): Flow<List<ReadHistoryData>> = (dataSource.observeHistoryByTitle(
        titleId,
        userIdNo,
    ) as Flow<List<ReadHistoryEntity>>).map { readHistories ->
        readHistories.map { readHistory ->
            ReadHistoryData(
                episodeId = readHistory.episodeId,
                readCfi = readHistory.readCfi.orEmpty(),
                readDate = readHistory.readDate,
            )
        }
    }
}
