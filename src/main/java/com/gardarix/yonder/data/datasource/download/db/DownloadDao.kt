/*
 * Room DAO over the Download table, where rows are filtered by title, episode and user id string
 * and each row carries a downloadState. Writes go through insertOrUpdate, which reuses an existing
 * finished row for the same episode, and through delete queries that differ in which states and
 * users they spare. Reads come as one-shot suspend calls, as Flows that Room re-emits whenever the
 * table changes, and as per-title aggregate pages read by DownloadPagingSource. Methods without a
 * Room annotation get their bodies elsewhere, not from generated queries.
 */
package com.gardarix.yonder.data.datasource.download.db

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Update
import com.gardarix.yonder.data.entity.download.DownloadEntity
import com.gardarix.yonder.data.entity.download.DownloadUpdateEntity
import com.gardarix.yonder.data.entity.download.DownloadUserRightUpdateEntity
import app.database.migration.EntityDao
import download.DownloadTitleEntity
import download.DownloadTitleExpirationInfoEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface DownloadDao : EntityDao<DownloadEntity> {

    /**
     * Insert download or update episode download when already exists
     */
    suspend fun insertOrUpdate(download: DownloadEntity) {
        // Only a row already in COMPLETED, WAITING_FREE or DELETED state counts as existing; a row
        // for the same episode in any other state is not found here, so the new download goes to
        // insertRow instead.
        val existDownload = getSuccessfulEpisodeDownload(
            titleId = download.titleId,
            episodeId = download.episodeId,
            userIdNo = download.userIdNo,
        )

        if (existDownload != null) {
            // Room's partial update finds the target row by the primary key fields carried in
            // DownloadUpdateEntity and overwrites only the columns that entity declares, so every
            // other column of the stored row keeps its value.
            update(
                downloadUpdate = DownloadUpdateEntity(
                    userIdNo = download.userIdNo,
                    titleId = download.titleId,
                    episodeId = download.episodeId,
                    thumbnail = download.thumbnail,
                    fileUrl = download.fileUrl,
                    filePath = download.filePath,
                    fileSize = download.fileSize,
                    downloadSize = download.downloadSize,
                    authority = download.authority,
                    expirationTime = download.expirationTime,
                    isFree = download.isFree,
                    downloadState = download.downloadState,
                ),
            )
        } else {
            insertRow(download)
        }
    }

    @Query("""
        SELECT * FROM Download
        WHERE titleId = :titleId AND episodeId = :episodeId AND userIdNo = :userIdNo
        AND downloadState IN ('COMPLETED', 'WAITING_FREE', 'DELETED')
    """)
    suspend fun getSuccessfulEpisodeDownload(
        titleId: Long,
        episodeId: Long,
        userIdNo: String,
    ): DownloadEntity?

    @Update(entity = DownloadEntity::class)
    suspend fun update(downloadUpdate: DownloadUpdateEntity)

    @Update(entity = DownloadEntity::class)
    suspend fun updateUserRight(downloadUserRightUpdate: DownloadUserRightUpdateEntity)

    /**
     * Room expands the list into one bound parameter per id; rows of other users with the same
     * titles stay in the table.
     */
    @Query("DELETE FROM Download WHERE titleId IN (:titleIds) AND userIdNo = :userIdNo")
    suspend fun deleteByTitleNos(userIdNo: String, titleIds: List<Long>)

    /**
     * Removes every row of the user, whatever its state or authority.
     */
    @Query("DELETE FROM Download WHERE userIdNo = :userIdNo")
    suspend fun deleteByUserId(userIdNo: String)

    @Query("DELETE FROM Download WHERE userIdNo = :userIdNo")
    suspend fun deleteAllForUser(userIdNo: String)

    /**
     * Only rows whose authority column holds the string '0' are removed; the same episode with any
     * other authority value stays in the table.
     */
    @Query("DELETE FROM Download WHERE titleId = :titleId AND episodeId = :episodeId AND userIdNo = :userIdNo AND authority = '0'")
    suspend fun deleteEpisode(titleId: Long, episodeId: Long, userIdNo: String)

    /**
     * Clears only the finished copy; WAITING_FREE, DELETED or in-progress rows for the episode
     * survive.
     */
    @Query("DELETE FROM Download WHERE titleId = :titleId AND episodeId = :episodeId AND downloadState = 'COMPLETED' AND userIdNo = :userIdNo")
    suspend fun removeEpisode(titleId: Long, episodeId: Long, userIdNo: String)

    /**
     * Like removeEpisode but also clears rows already marked DELETED, still leaving WAITING_FREE
     * and unfinished rows.
     */
    @Query("DELETE FROM Download WHERE titleId = :titleId AND episodeId = :episodeId AND (downloadState = 'COMPLETED' OR downloadState = 'DELETED' ) AND userIdNo = :userIdNo")
    suspend fun removeEpisodeSafe(titleId: Long, episodeId: Long, userIdNo: String)

    /**
     * Emits null while no row matches, and Room re-runs the query after any write to Download,
     * even one touching other episodes.
     */
    @Query("SELECT * FROM Download WHERE titleId = :titleId AND episodeId = :episodeId AND userIdNo = :userIdNo")
    fun observeEpisode(titleId: Long, episodeId: Long, userIdNo: String): Flow<DownloadEntity?>

    /**
     * Emits the row only once it is COMPLETED; in any other state the flow carries null.
     */
    @Query("SELECT * FROM Download WHERE titleId = :titleId AND episodeId = :episodeId AND downloadState = 'COMPLETED' AND userIdNo = :userIdNo")
    fun observeEpisodeStatus(titleId: Long, episodeId: Long, userIdNo: String): Flow<DownloadEntity?>

    @Query("SELECT * FROM Download WHERE titleId = :titleNo AND userIdNo = :userIdNo")
    fun observeTitle(titleNo: Long, userIdNo: String): Flow<List<DownloadEntity>>

    @Query("SELECT * FROM Download WHERE titleId = :titleNo AND userIdNo = :userIdNo")
    suspend fun getTitleDownloads(userIdNo: String, titleNo: Long): List<DownloadEntity>

    @Query("SELECT * FROM Download WHERE titleId =:titleId AND userIdNo = :userIdNo AND (SELECT COUNT(*) FROM Download) > 0")
    fun observeEpisodes(titleId: Long, userIdNo: String): Flow<List<DownloadEntity?>>

    @Query("SELECT COUNT(*) FROM Download WHERE titleId = :titleId AND userIdNo = :userIdNo")
    fun observeTitleCount(titleId: Long, userIdNo: String): Flow<Int>

    @Query("SELECT * FROM Download WHERE titleId = :titleNo AND userIdNo = :userIdNo AND downloadState = 'COMPLETED'")
    fun observeTitleDownloads(titleNo: Long, userIdNo: String): Flow<List<DownloadEntity>>

    @Query("SELECT * FROM Download WHERE userIdNo = :userIdNo ORDER BY localDateTime DESC")
    fun observeAll(userIdNo: String): Flow<List<DownloadEntity>>

    /**
     * The inner query pairs each COMPLETED title of the user with its localDateTime values, then
     * GROUP BY collapses each title to one row before paging by offset and limit; a title with
     * episodes finished at two different times yields two pairs in the subquery but a single
     * titleId in the result.
     */
    @Query("""
        SELECT titleId
        FROM (SELECT DISTINCT Download.titleId, localDateTime FROM Download WHERE downloadState = 'COMPLETED' AND userIdNo = :userIdNo)
        GROUP BY titleId
        ORDER BY localDateTime DESC
        LIMIT :limit
        OFFSET :offset
    """)
    suspend fun getDownloadPageCached(userIdNo: String, serverTime: Long, offset: Int, limit: Int): List<DownloadTitleEntity>

    /**
     * Aggregates the user's COMPLETED and WAITING_FREE rows per title: episodeCount and
     * totalFileSize use only COMPLETED rows, while expiredEpisodeCount counts rows of either state
     * whose expirationTime is below serverTime. For completed episodes of 100 and 50 bytes, one of
     * them expired, plus an expired WAITING_FREE row, the result is episodeCount 2,
     * expiredEpisodeCount 2, totalFileSize 150. The CAST keeps the sum an integer column.
     */
    @Query("""
        SELECT titleId,
            COUNT(CASE WHEN downloadState = 'COMPLETED' THEN 1 END) AS episodeCount,
            COUNT(CASE WHEN expirationTime < :serverTime THEN 1 END) AS expiredEpisodeCount,
            CAST(SUM(CASE WHEN downloadState = 'COMPLETED' THEN fileSize ELSE 0 END) AS INTEGER) AS totalFileSize
        FROM Download
        WHERE userIdNo = :userIdNo
            AND (downloadState = 'COMPLETED' OR downloadState = 'WAITING_FREE')
        GROUP BY titleId
        ORDER BY localDateTime DESC
        LIMIT :limit
        OFFSET :offset
    """)
    suspend fun getDownloadPage(userIdNo: String, serverTime: Long, offset: Int, limit: Int): List<DownloadTitleEntity>

    /**
     * Sizes are first summed per episode, then across episodes; with no COMPLETED rows SQLite's
     * SUM yields NULL, so the flow emits null rather than 0.
     */
    @Query("SELECT SUM(fileSize) AS total FROM (SELECT SUM(fileSize) AS fileSize FROM Download WHERE titleId = :titleNo AND userIdNo = :userIdNo AND downloadState = 'COMPLETED' GROUP BY episodeId)")
    fun observeSize(titleNo: Long, userIdNo: String): Flow<Long?>

    /**
     * Counts distinct episodes that have a COMPLETED row for the title across all users, since no
     * userIdNo filter applies; several COMPLETED rows for one episode count once.
     */
    @Query("SELECT COUNT(*) AS total FROM (SELECT COUNT(*) AS fileSize FROM Download WHERE titleId = :titleNo AND downloadState = 'COMPLETED' GROUP BY episodeId)")
    suspend fun countByTitleNo(titleNo: Long): Long

    /**
     * Returns, as strings, those of the given title ids that have at least one COMPLETED download
     * for the user; ids without one are absent from the result.
     */
    @Query("SELECT DISTINCT titleId AS titleNo FROM Download WHERE userIdNo = :userIdNo AND downloadState = 'COMPLETED' AND titleId IN (:titleNos)")
    suspend fun findMissingIds(userIdNo: String, titleNos: List<Long>): List<String>

    // What the download list and guest migration repositories read; DownloadDaoImpl runs them.
    suspend fun getDownloadsByUser(userIdNo: String): List<DownloadEntity>

    suspend fun getExpiredEpisodes(titleId: Long, currentTime: Long, userIdNo: String): List<DownloadEntity>

    suspend fun getFilePath(titleId: Long, episodeId: Long, userIdNo: String): String?

    fun getEpisodeStatus(titleId: Long, currentTime: Long, memberNo: String): Flow<Int?>

    fun countAll(userIdNo: String): Flow<Int?>

    fun listEpisodesLatestFirst(titleNo: Long, memberNo: String): PagingSource<Int, DownloadEntity>

    fun listEpisodesOldestFirst(titleNo: Long, memberNo: String): PagingSource<Int, DownloadEntity>

    fun countEpisode(currentTime: Long, memberNo: String): Flow<List<DownloadTitleExpirationInfoEntity>>
}
