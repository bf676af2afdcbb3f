package com.gardarix.yonder.data.repository.viewer

import android.content.Context
import androidx.room.withTransaction
import api.UserDataApi
import com.gardarix.yonder.data.datasource.common.database.YonderDatabase
import com.gardarix.yonder.data.datasource.common.remote.unwrapResponse
import com.gardarix.yonder.data.datasource.download.db.DownloadDao
import com.gardarix.yonder.data.datasource.download.db.DownloadPathUtils
import com.gardarix.yonder.data.datasource.library.recent.RecentTitleDao
import com.gardarix.yonder.data.datasource.viewer.ReadHistoryDao
import com.gardarix.yonder.data.datasource.viewer.ViewHistoryDataSource
import com.gardarix.yonder.data.entity.download.DownloadEntity
import com.gardarix.yonder.data.entity.download.DownloadStateEntity
import com.gardarix.yonder.data.entity.library.recent.RecentReadTitleEntity
import com.gardarix.yonder.domain.exception.auth.GuestUserMigrationException
import db.ReadHistoryEntity
import db.ReadProgressEntity
import kotlinx.coroutines.flow.first
import logging.Logger
import repository.GuestUserMigrationRepository

/**
 * Repository implementation for handling guest user migration.
 * This implementation manages migrating all user data (read history, recent reads, temporary reads,
 * and downloads) from a guest user ID to a logged-in user ID.
 *
 * @param context Application context
 * @param readHistoryDataSource Data source for read history
 * @param recentReadDataSource Data source for recently read titles
 * @param downloadDataSource Data source for downloaded episodes
 * @param tempReadDataSource Data source for temporary read progress
 * @param database Yonder database instance
 * @param remoteService API service for migration operations
 */
class GuestUserMigrationRepositoryImpl(
    private val context: Context,
    private val readHistoryDataSource: ReadHistoryDao,
    private val recentReadDataSource: RecentTitleDao,
    private val downloadDataSource: DownloadDao,
    private val tempReadDataSource: ViewHistoryDataSource,
    private val database: YonderDatabase,
    private val remoteService: UserDataApi,
) : GuestUserMigrationRepository {

    /**
     * Migrates all user data from the old guest user ID to the new user ID.
     *
     * Migration order:
     * 1. Request the migration from the server
     * 2. Migrate local read history
     * 3. Migrate recent read titles
     * 4. Migrate temporary read progress
     * 5. Migrate downloads (with timestamp-based conflict resolution)
     * 6. Rename the download directory for the migrated episodes
     *
     * @param oldUserIdNo The guest user ID to migrate from
     * @param newUserIdNo The new logged-in user ID to migrate to
     * @throws GuestUserMigrationException If any step of the migration fails
     */
    override suspend fun migrate(oldUserIdNo: String, newUserIdNo: String) {
        try {
            // Server-side migration for the old user
            remoteService.migrateGuestUser(oldUserIdNo).unwrapResponse()
            // The server call comes first, so a server failure leaves local data untouched. Each
            // step below runs in its own transaction. A failure in a later step leaves earlier
            // steps committed, and the wrapper exception is thrown with them in place.
            val migratedDownload = database.withTransaction {
                migrateReadHistory(
                    oldUserIdNo,
                    newUserIdNo
                )
            }.also {
                database.withTransaction { migrateRecentRead(oldUserIdNo, newUserIdNo) }
                database.withTransaction { migrateTempRead(oldUserIdNo, newUserIdNo) }
            }.let {
                // let discards the read-history result. From here on only the list of migrated
                // downloads is carried forward.
                database.withTransaction { migrateDownload(context, oldUserIdNo, newUserIdNo) }
            }
            // Files are renamed only after the download rows are committed. The predicate limits
            // the rename to episodes that were actually moved to the new user, so a losing or
            // non-successful guest file is never matched.
            DownloadPathUtils.renameDownloadUserDir(
                context,
                oldUserIdNo,
                newUserIdNo,
            ) { titleId, episodeId ->
                migratedDownload.any { it.titleId == titleId.value && it.episodeId == episodeId.value }
            }
        } catch (e: Exception) {
            // Any failure, including a server error, is logged and rethrown as
            // GuestUserMigrationException with the cause attached.
            Logger.e(e)
            throw GuestUserMigrationException(e)
        }
    }

    /**
     * Migrates download records from old user to new user.
     * Handles conflicts using timestamp-based resolution (keeps most recent).
     *
     * @param context Application context for file path resolution
     * @param oldUserIdNo The guest user ID to migrate from
     * @param newUserIdNo The new logged-in user ID to migrate to
     * @return List of successfully migrated download entities
     */
    private suspend fun migrateDownload(
        context: Context,
        oldUserIdNo: String,
        newUserIdNo: String
    ): List<DownloadEntity> {
        val migratedDownload = mutableListOf<DownloadEntity>()
        // The loop ends only when the old user's query comes back empty. Every row handled below
        // must therefore drop out of that query, or this never returns.
        while (true) {
            val downloads = downloadDataSource
                .getDownloadsByUser(oldUserIdNo)

            if (downloads.isEmpty()) break

            downloads.forEach { download ->
                if (download.downloadState != DownloadStateEntity.SUCCESS) {
                    // Non-successful downloads are discarded during migration
                    downloadDataSource.updateRow(download)
                } else {
                    // Only the first emission is needed: the current row for this episode under
                    // the new user, or null.
                    val existing = downloadDataSource.observeEpisode(
                        download.titleId,
                        download.episodeId,
                        newUserIdNo
                    )
                        .first()
                    // With no conflict, the guest row is copied with the new user and a file path
                    // under the new user's directory. It keeps its original timestamp.
                    if (existing == null) {
                        downloadDataSource.insertRow(
                            download.copy(
                                userIdNo = newUserIdNo,
                                filePath = DownloadPathUtils.getDownloadFile(
                                    context,
                                    newUserIdNo,
                                    download.titleId,
                                    download.episodeId
                                ).path,
                            )
                        )
                        // The original guest entity is recorded, not the copy. The rename
                        // predicate needs only the title and episode IDs.
                        migratedDownload.add(download)
                        downloadDataSource.updateRow(download)
                        return@forEach
                    }
                    // An older guest copy loses to the new user's row. Equal timestamps fall
                    // through, so the guest copy wins a tie.
                    if (download.timestamp < existing.timestamp) {
                        downloadDataSource.updateRow(download)
                        return@forEach
                    }
                    val newFilePath =
                        DownloadPathUtils.getDownloadFile(
                            context,
                            newUserIdNo,
                            download.titleId,
                            download.episodeId
                        ).path
                    // The newer guest download replaces the record but keeps the existing row's
                    // timestamp and authority. Its file path is rebuilt under the new user's
                    // directory. Example: guest timestamp 200 against existing 100 stores the
                    // guest row with timestamp 100.
                    downloadDataSource.insertRow(
                        download.copy(
                            userIdNo = newUserIdNo,
                            filePath = newFilePath,
                            timestamp = existing.timestamp,
                            authority = existing.authority,
                        )
                    )
                    migratedDownload.add(download)
                    downloadDataSource.updateRow(download)
                }
            }
        }
        return migratedDownload
    }

    /**
     * Migrates read history records from old user to new user.
     */
    private suspend fun migrateReadHistory(oldUserIdNo: String, newUserIdNo: String) {
        // The loop ends only when the old user's query returns empty. Each row must leave that
        // query after it is copied.
        while (true) {
            val list = readHistoryDataSource.getRecentHistory(
                oldUserIdNo,
            )
            if (list.isEmpty()) break
            list.forEach {
                // The copy is inserted before the source row is handled. The source row's fields
                // are passed through unchanged apart from the user.
                readHistoryDataSource.insertRow(
                    ReadHistoryEntity(
                        newUserIdNo,
                        it.titleId,
                        it.episodeId,
                        it.readCfi,
                        it.readDate,
                    )
                )
                readHistoryDataSource.updateRow(it)
            }
        }
    }

    /**
     * Migrates recently read titles from old user to new user.
     * Processes in batches of 15.
     */
    private suspend fun migrateRecentRead(oldUserIdNo: String, newUserIdNo: String) {
        // Every pass reads from offset 0. Handled rows must leave the old user's result, otherwise
        // the same 15 rows come back on each pass.
        while (true) {
            val list = recentReadDataSource.observeRecentTitles(
                0,
                15,
                oldUserIdNo,
            )
                .first()
            // A null result is treated the same as empty and also ends the loop.
            if (list.isNullOrEmpty()) {
                break
            }
            list.forEach {
                recentReadDataSource.insertRow(
                    RecentReadTitleEntity(
                        titleId = it.titleId,
                        episodeId = it.episodeId,
                        readDate = it.readDate,
                        nextEpisodeId = it.nextEpisodeId,
                        userIdNo = newUserIdNo,
                        title = it.title,
                        thumbnail = it.thumbnail,
                        nextEpisodeName = it.nextEpisodeName,
                        incrementalEpisodeName = it.incrementalEpisodeName,
                        incrementalNextEpisodeName = it.incrementalNextEpisodeName,
                        promotionBadge = it.promotionBadge,
                        episodeName = it.episodeName,
                        genres = it.genres,
                        stateBadges = it.stateBadges,
                        readComplete = it.readComplete,
                    )
                )
                recentReadDataSource.updateRow(it)
            }
        }
    }

    /**
     * Migrates temporary read progress from old user to new user.
     * Processes in batches of 30.
     */
    private suspend fun migrateTempRead(oldUserIdNo: String, newUserIdNo: String) {
        // Each pass takes up to 30 rows for the old user. It repeats until a pass returns none, so
        // handled rows must leave that result.
        while (true) {
            val list = tempReadDataSource.saveViewerState(30, oldUserIdNo)
            if (list.isEmpty()) break

            list.forEach {
                tempReadDataSource.insertRow(
                    ReadProgressEntity(
                        userId = newUserIdNo,
                        titleId = it.titleId,
                        episodeId = it.episodeId,
                        readCfi = it.readCfi,
                        readDate = it.readDate,
                        readCompleted = it.readCompleted,
                    )
                )

                tempReadDataSource.updateRow(it)
            }
        }
    }
}
