/*
 * Declares the data-access contract for download request rows, addressed by title id, episode id
 * and user id, with Kotlin coroutine Continuation parameters on the delete and update methods.
 */
package com.gardarix.yonder.data.datasource.download.db;

import com.gardarix.yonder.data.entity.download.DownloadRequestEntity;
import com.gardarix.yonder.domain.model.download.DownloadState;

import app.database.migration.EntityDao;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.j1_2;

public interface DownloadRequestDao extends EntityDao<DownloadRequestEntity> {

  j1_2 observeDownloadRequests(long titleId, long episodeId, String userIdNo);

  Object deleteDownloadRequest(long titleId, long episodeId, String userIdNo, Continuation continuation);

  j1_2 observeDownloadRequestsByUser(String userIdNo);

  /**
   * Takes the user id first, unlike the other methods here, and takes the free flag as an int
   * rather than a boolean.
   */
  Object updateDownloadState(String userIdNo, long titleId, long episodeId, long timestamp, int isFree, DownloadState downloadState, Continuation<? super Unit> continuation);
}
