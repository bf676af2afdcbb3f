/*
 * Inserts a batch through the DAO's INSERT OR REPLACE adapter inside one transaction, so the rows
 * commit together or roll back together if any insert throws.
 */
package com.gardarix.yonder.data.datasource.viewer

import db.ReadProgressEntity
import java.util.concurrent.Callable

class UpsertAllCallable(
    val dao: ReadHistoryDaoImpl2,
    entities: ArrayList<ReadProgressEntity>
) : Callable<Unit> {

    val entities: List<ReadProgressEntity> = entities

    override fun call() {
        val database = dao.database
        database.beginTransaction()
        try {
            dao.insertAdapter.insert(entities)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }
}
