/*
 * Declares suspending operations on ReadProgressEntity records on top of EntityDao: a limited
 * per-user list, batch save and delete, removal by user id, the latest record, and single-entity
 * upsert and delete.
 */
package com.gardarix.yonder.data.datasource.viewer

import app.database.migration.EntityDao
import db.ReadProgressEntity
import java.util.ArrayList

interface ViewHistoryDataSource : EntityDao<ReadProgressEntity> {
    suspend fun saveViewerState(
        limit: Int,
        userId: String?,
    ): List<ReadProgressEntity>

    suspend fun saveViewHistory(viewHistory: ArrayList<ReadProgressEntity>)

    suspend fun removeViewHistory(userId: String?)

    suspend fun deleteViewHistory(viewHistory: ArrayList<ReadProgressEntity>)

    suspend fun getLatestViewHistory(): ReadProgressEntity?

    suspend fun upsert(entity: ReadProgressEntity)

    suspend fun delete(entity: ReadProgressEntity)
}
