/*
 * Adds a suspend-style lookup of the last-read EndViewLocalDataEntity for one title id to the
 * shared EntityDao operations.
 */
package com.gardarix.yonder.data.datasource.viewer;

import app.database.migration.EntityDao;

import db.EndViewLocalDataEntity;

import kotlin.coroutines.Continuation;

public interface LastReadDao extends EntityDao<EndViewLocalDataEntity> {
    Object findLastRead(long title, Continuation<? super EndViewLocalDataEntity> continuation);
}
