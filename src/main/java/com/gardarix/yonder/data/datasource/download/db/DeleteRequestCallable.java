/*
 * Deletes the download request row for one user, title and episode inside a database transaction,
 * using the DAO's shared delete statement. It returns Unit as the result for the coroutine wrapper
 * in deleteDownloadRequest.
 */
package com.gardarix.yonder.data.datasource.download.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;
import q2.f_2;

public final class DeleteRequestCallable implements Callable<Unit> {
    public final String userId;
    public final long titleId;
    public final long episodeId;
    public final DownloadRequestDaoImpl dao;

    public DeleteRequestCallable(DownloadRequestDaoImpl dao, String userId, long titleId, long episodeId) {
        this.dao = dao;
        this.userId = userId;
        this.titleId = titleId;
        this.episodeId = episodeId;
    }

    @Override
    public final Unit call() {
        // The statement comes from the DAO field, so every delete binds the same three
        // placeholders of DeleteRequestStatement's SQL.
        DeleteRequestStatement deleteStatement = this.dao.deleteStatement;
        f_2 statement = deleteStatement.a();
        // A null userId binds NULL, and user_id_no = NULL never matches, so the delete then
        // removes nothing.
        if (this.userId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, this.userId);
        }
        statement.bindLong(2, this.titleId);
        statement.bindLong(3, this.episodeId);
        RoomDatabase database = this.dao.database;
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // The transaction ends before the statement goes back through c, and both steps run
            // even when executeUpdateDelete throws.
            database.endTransaction();
            deleteStatement.c(statement);
        }
    }
}
