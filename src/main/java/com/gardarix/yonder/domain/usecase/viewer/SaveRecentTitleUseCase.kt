/*
 * Records a read in the user's recent-titles history. The caller's Param is joined with the user's
 * idNo and a read date from the IdProvider to build a RecentTitleUpsertData. The recent repository
 * then upserts that record.
 */
package com.gardarix.yonder.domain.usecase.viewer

import auth.model.AuthUser
import com.gardarix.yonder.domain.core.SuspendableUseCase
import viewer.RecentTitleUpsertData
import domain.RecentRepository
import app.contract.IdProvider

class SaveRecentTitleUseCase(
    private val recentRepository: RecentRepository,
    private val serverTimeRepository: IdProvider
) : SuspendableUseCase<SaveRecentTitleUseCase.Param, Unit>() {

    /**
     * Nullable fields such as thumbnail, episodeName and nextEpisodeId are copied across
     * unchanged, so a null here stays null in the record.
     */
    data class Param(
        val titleId: Long,
        val episodeId: Long,
        val title: String,
        val thumbnail: String?,
        val genre: List<String>,
        val episodeName: String?,
        val nextEpisodeName: String?,
        val readCompleted: Boolean,
        val nextEpisodeId: Long?,
        val incrementalEpisodeName: String,
        val incrementalNextEpisodeName: String?
    )

    override suspend fun execute(user: AuthUser, param: Param) {
        /**
         * The read date comes from one getId call on the injected IdProvider for each execution.
         * The device clock is not read here.
         */
        val readDate = serverTimeRepository.getId()
        val data = RecentTitleUpsertData(
            userIdNo = user.idNo,
            titleId = param.titleId,
            title = param.title,
            thumbnail = param.thumbnail,
            genre = param.genre,
            episodeId = param.episodeId,
            episodeName = param.episodeName,
            nextEpisodeName = param.nextEpisodeName,
            readDate = readDate,
            readCompleted = param.readCompleted,
            nextEpisodeId = param.nextEpisodeId,
            incrementalEpisodeName = param.incrementalEpisodeName,
            incrementalNextEpisodeName = param.incrementalNextEpisodeName
        )
        /**
         * Returns Unit. Any exception thrown by upsert propagates to the caller of execute.
         */
        recentRepository.upsert(data)
    }
}
