/*
 * Connects the download DAO to the library's download screens. It reads stored download rows as
 * Flows or paged streams of domain models, and it removes downloaded episodes from both disk and
 * the database. Count and size queries come back as Flows whose null results become zero, so
 * callers get live numbers without null checks. Every delete path looks up the stored file name
 * before dropping the row that holds it. Expiry checks compare rows against the value from
 * serverTimeRepository.getId().
 */
package com.gardarix.yonder.data.repository.library.download

import android.content.Context
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import com.gardarix.yonder.data.datasource.download.db.DownloadDao
import com.gardarix.yonder.data.datasource.library.download.DownloadPagingSource
import com.gardarix.yonder.domain.usecase.library.download.LibraryDownloadAction
import dagger.hilt.android.qualifiers.ApplicationContext
import app.contract.IdProvider as ServerTimeRepository
import java.io.File
import javax.inject.Inject
import download.mapper.toAuthority
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import lj.Logger
import app.download.model.DownloadEpisode
import app.download.model.DownloadTitle
import app.download.model.DownloadTitleExpiration
import nd.DownloadListRepository
import network.api.DisplayApiService

/**
 * Holds no state beyond the injected DAO, API service and time source, so each call works only
 * from what the DAO returns at that moment.
 */
class DownloadListRepositoryImpl @Inject constructor(
    @ApplicationContext
    context: Context,
    private val displayApiService: DisplayApiService,
    private val downloadDao: DownloadDao,
    private val serverTimeRepository: ServerTimeRepository,
) : DownloadListRepository {
    override fun getDownloadFileSize(
        titleNo: Long,
        userIdNo: String,
    ): Flow<Long> {
        return downloadDao.observeSize(
            titleNo = titleNo,
            userIdNo = userIdNo,
        ).map {
            // A null from observeSize is emitted as 0L, so collectors always receive a number, and
            // each value is then logged.
            it ?: 0L
        }.onEach {
            Logger.d("getDownloadFileSize. $it")
        }
    }

    /**
     * Files are deleted first because the names come from rows that deleteByTitleNos then drops; once
     * the rows are gone, the files could no longer be found.
     */
    override suspend fun deleteDownloadTitleList(
        memberNo: String,
        titleNos: List<Long>,
    ) {
        (downloadDao.findMissingIds(memberNo, titleNos)).forEach { fileName ->
            File(fileName).takeIf { it.exists() }?.delete()
        }

        // Runs only after the loop has tried every listed file. A file that is not on disk is
        // skipped, and File.delete reports failure by returning false rather than throwing, so the
        // rows are dropped even if a file stays behind.
        downloadDao.deleteByTitleNos(memberNo, titleNos)
    }

    override suspend fun deleteDownloadFiles(
        memberNo: String,
        titleNo: Long,
        episodeNos: List<Long>,
    ) {
        // Each episode is handled fully before the next. Its file goes first, then its row,
        // because deleteDrmFile finds the file name through that row. An empty list does nothing,
        // and if a call throws, episodes already handled stay deleted.
        episodeNos.forEach { episodeNo ->
            deleteDrmFile(
                titleNo = titleNo,
                episodeNo = episodeNo,
                memberNo = memberNo,
            )
            downloadDao.removeEpisode(
                titleId = titleNo,
                episodeId = episodeNo,
                userIdNo = memberNo,
            )
        }
    }

    override suspend fun deleteExpiredDownloadFiles(
        memberNo: String,
        titleNo: Long,
    ) {
        // Read once here, so every episode of this title is judged against the same time value.
        val currentTime = serverTimeRepository.getId()

        // Only episode ids are kept, because deleteDownloadFiles looks up each file name again
        // through the DAO.
        val deletedEpisodeNos =
            downloadDao.getExpiredEpisodes(
                titleId = titleNo,
                currentTime = currentTime,
                userIdNo = memberNo,
            ).map { downloadEntity ->
                downloadEntity.episodeId
            }
        // getExpiredEpisodes only reads the rows, so deleteDrmFile still finds each file name.
        deleteDownloadFiles(
            memberNo = memberNo,
            titleNo = titleNo,
            episodeNos = deletedEpisodeNos,
        )
    }

    /**
     * Takes the stored file name from getFilePath and deletes that file only when the DAO
     * returned a name and the file is on disk.
     */
    private suspend fun deleteDrmFile(
        titleNo: Long,
        episodeNo: Long,
        memberNo: String,
    ) {
        // Returns early when the DAO has no file name for this episode, leaving the disk
        // untouched.
        val fileName =
            downloadDao.getFilePath(
                titleId = titleNo,
                episodeId = episodeNo,
                userIdNo = memberNo,
            ) ?: return

        val contentFile = File(fileName)
        if (contentFile.exists()) {
            contentFile.delete()
        }
    }

    override fun getExpiredDownloadEpisodeCount(
        titleNo: Long,
        userIdNo: String,
    ): Flow<Int> {
        // Read when the Flow is built, not on each emission, so the expired count keeps using this
        // value for as long as the Flow is collected.
        val currentTime = serverTimeRepository.getId()
        return downloadDao.getEpisodeStatus(
            titleId = titleNo,
            currentTime = currentTime,
            memberNo = userIdNo,
        ).map {
            // Nulls are emitted as 0, as in the other count queries, so observers never see an
            // absent count.
            it ?: 0
        }
    }

    override fun getDownloadEpisodeCount(
        titleNo: Long,
        userIdNo: String,
    ): Flow<Int> {
        return downloadDao.observeTitleCount(
            titleId = titleNo,
            userIdNo = userIdNo,
        ).map {
            it ?: 0
        }
    }

    override fun getDownloadTitleCount(userIdNo: String): Flow<Int> {
        return downloadDao.countAll(userIdNo).map {
            it ?: 0
        }
    }

    override fun getDownloadEpisodes(
        titleId: Long,
        userIdNo: String,
        isLatestFirst: Boolean,
    ): Flow<PagingData<DownloadEpisode>> {
        // Pages hold 100 items. With no initialLoadSize set, Paging's default of three times
        // pageSize applies, so the first load asks for 300 episodes starting from key 0.
        return Pager(
            config =
                PagingConfig(
                    pageSize = 100,
                ),
            initialKey = 0,
            pagingSourceFactory = {
                if (isLatestFirst) {
                    downloadDao.listEpisodesLatestFirst(
                        titleNo = titleId,
                        memberNo = userIdNo,
                    )
                } else {
                    downloadDao.listEpisodesOldestFirst(
                        titleNo = titleId,
                        memberNo = userIdNo,
                    )
                }
            },
        ).flow.map {
            // PagingData.map converts each entity lazily as its page arrives, and authority passes
            // through toAuthority on the way.
            it.map { entity ->
                DownloadEpisode(
                    titleId = entity.titleId,
                    titleName = entity.title,
                    episodeNo = entity.episodeNo,
                    episodeId = entity.episodeId,
                    episodeName = entity.episodeName,
                    fileSize = entity.downloadSize,
                    authority = entity.authority.toAuthority(),
                    expirationTime = entity.expirationTime,
                    isFree = entity.isFree,
                )
            }
        }
    }

    override fun getDownloadTitleExpirationInfo(userIdNo: String): Flow<List<DownloadTitleExpiration>> {
        // Captured once when the Flow is created, so titles are split into expired and unexpired
        // counts against this value on every later emission too.
        val currentTime = serverTimeRepository.getId()
        return downloadDao.countEpisode(
            currentTime = currentTime,
            memberNo = userIdNo,
        ).map { downloadTitleExpirationList ->
            downloadTitleExpirationList.map { downloadTitleExpiration ->
                DownloadTitleExpiration(
                    titleId = downloadTitleExpiration.titleId,
                    episodeCount = downloadTitleExpiration.episodeCount,
                    expiredEpisodeCount = downloadTitleExpiration.expiredEpisodeCount,
                )
            }
        }
    }

    override fun getDownloadTitle(
        userIdNo: String,
        sortType: LibraryDownloadAction,
        latestUpdate: Boolean,
    ): Flow<PagingData<DownloadTitle>> {
        // Here initialLoadSize equals pageSize, so the first load brings 100 titles rather than
        // the 300 the default would give. DownloadPagingSource also receives the API service and
        // time source, and latestUpdate reaches it as withTitles.
        return Pager(
            config =
                PagingConfig(
                    pageSize = 100,
                    initialLoadSize = 100,
                ),
            initialKey = 0,
            pagingSourceFactory = {
                DownloadPagingSource(
                    displayApiService = displayApiService,
                    serverTimeRepository = serverTimeRepository,
                    downloadDao = downloadDao,
                    userIdNo = userIdNo,
                    sortType = sortType,
                    withTitles = latestUpdate,
                )
            },
        ).flow.map {
            // Each item pairs a stored download row with counts and a total size computed beside
            // it. Only title, titleId and thumbnail come from the row itself.
            it.map { downloadTitleEntity ->
                DownloadTitle(
                    title = downloadTitleEntity.downloadEntity.title,
                    titleId = downloadTitleEntity.downloadEntity.titleId,
                    thumbnail = downloadTitleEntity.downloadEntity.thumbnail,
                    episodeCount = downloadTitleEntity.episodeCount,
                    expiredEpisodeCount = downloadTitleEntity.expiredEpisodeCount,
                    totalFileSize = downloadTitleEntity.totalFileSize,
                )
            }
        }
    }
}
