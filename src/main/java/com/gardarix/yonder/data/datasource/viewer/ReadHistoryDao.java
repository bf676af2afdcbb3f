/*
 * Extends EntityDao with read-history queries: a Flow of rows for one title and user, recent
 * entries, a lookup by title, episode and user, and deletion of all rows for a user.
 */
package com.gardarix.yonder.data.datasource.viewer;

import app.database.migration.EntityDao;

import db.ReadHistoryEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface ReadHistoryDao extends EntityDao<ReadHistoryEntity> {
    Flow observeHistoryByTitle(long titleId, String userId);

    Object getRecentHistory(String userId, Continuation<? super java.util.List<ReadHistoryEntity>> continuation);

    Object findHistory(long titleId, long episodeId, String userId, Continuation continuation);

    Object deleteByUserId(String userId, Continuation<? super Unit> continuation);
}
