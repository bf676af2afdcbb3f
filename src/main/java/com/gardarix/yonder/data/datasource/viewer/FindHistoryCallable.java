/*
 * Runs a prepared read-history query and turns its first result row, if any, into a
 * ReadHistoryEntity. ReadHistoryDaoImpl.findHistory acquires the query, binds user, title and
 * episode, and passes it in. From then on this callable owns the query and releases it together
 * with the cursor once the read ends, whether it returns or throws. Each instance can therefore
 * run only once.
 */
package com.gardarix.yonder.data.datasource.viewer;

import android.database.Cursor;

import androidx.activity.v_2;
import androidx.compose.foundation.e_2;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import db.ReadHistoryEntity;

import java.util.concurrent.Callable;

public final class FindHistoryCallable implements Callable {
    public final RoomSQLiteQuery statement;
    public final ReadHistoryDaoImpl dao;

    public FindHistoryCallable(ReadHistoryDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public Object call() {
        ReadHistoryEntity _result;
        String userIdNo;
        String readCfi;
        RoomDatabase database = this.dao.database;
        RoomSQLiteQuery sqlQuery = this.statement;
        Cursor _cursor = e_2.J0(
                database,
                sqlQuery,
                false
        );
        try {
            // The five column positions are resolved from their names before any row is read, so
            // the mapping below does not depend on the column order that SELECT * produces.
            int _cursorIndexOfUserIdNo = v_2.S(
                    _cursor,
                    "user_id_no"
            );
            int _cursorIndexOfTitleId = v_2.S(
                    _cursor,
                    "title_id"
            );
            int _cursorIndexOfEpisodeId = v_2.S(
                    _cursor,
                    "episode_id"
            );
            int _cursorIndexOfReadCfi = v_2.S(
                    _cursor,
                    "read_cfi"
            );
            int _cursorIndexOfReadDate = v_2.S(
                    _cursor,
                    "read_date"
            );
            // Only the first row is mapped. An empty cursor yields null, so callers must treat "no
            // history for this episode" as a null result rather than an exception.
            if (_cursor.moveToFirst()) {
                // user_id_no and read_cfi may be NULL, so each is checked and becomes a Java null.
                // title_id, episode_id and read_date are read straight into primitive longs.
                if (_cursor.isNull(_cursorIndexOfUserIdNo)) {
                    userIdNo = null;
                } else {
                    userIdNo = _cursor.getString(_cursorIndexOfUserIdNo);
                }
                long titleId = _cursor.getLong(_cursorIndexOfTitleId);
                long episodeId = _cursor.getLong(_cursorIndexOfEpisodeId);
                if (_cursor.isNull(_cursorIndexOfReadCfi)) {
                    readCfi = null;
                } else {
                    readCfi = _cursor.getString(_cursorIndexOfReadCfi);
                }
                long readDate = _cursor.getLong(_cursorIndexOfReadDate);
                ReadHistoryEntity readHistoryEntity = new ReadHistoryEntity(
                        userIdNo,
                        titleId,
                        episodeId,
                        readCfi,
                        readDate
                );
                _result = readHistoryEntity;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the query is released. The released query goes back to
            // Room's pool and must not be touched again through this callable.
            _cursor.close();
            sqlQuery.release();
        }
    }
}
