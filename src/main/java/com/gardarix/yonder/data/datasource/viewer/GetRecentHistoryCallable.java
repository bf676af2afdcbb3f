/*
 * Reads every row of a bound recent-history query into a list of ReadHistoryEntity objects, one
 * per row, in cursor order. ReadHistoryDaoImpl.getRecentHistory binds the user id, the limit and
 * the offset before passing the query here. The callable then owns the query and releases it with
 * the cursor when it finishes, so each instance serves a single call.
 */
package com.gardarix.yonder.data.datasource.viewer;

import android.database.Cursor;

import androidx.activity.v_2;
import androidx.compose.foundation.e_2;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import db.ReadHistoryEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class GetRecentHistoryCallable implements Callable {
    public final RoomSQLiteQuery statement;
    public final ReadHistoryDaoImpl dao;

    public GetRecentHistoryCallable(ReadHistoryDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public Object call() {
        ArrayList _tmpList;
        String _tmpUserIdNo;
        String _tmpReadCfi;
        RoomDatabase database = this.dao.database;
        RoomSQLiteQuery sqlQuery = this.statement;
        Cursor _cursor = e_2.J0(
                database,
                sqlQuery,
                false
        );
        try {
            // The five column positions are resolved from their names once, before the loop, so
            // each row is read by position without repeating the lookup.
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
            // The list is presized to the row count. A query with no matching rows returns an
            // empty list, never null.
            _tmpList = new ArrayList(
                    _cursor.getCount()
            );
            // The cursor starts before the first row, so moveToNext visits each row exactly once,
            // beginning with the first.
            while (_cursor.moveToNext()) {
                // The nullable text columns user_id_no and read_cfi are checked with isNull and
                // become Java null. The numeric columns go straight to getLong.
                if (_cursor.isNull(_cursorIndexOfUserIdNo)) {
                    _tmpUserIdNo = null;
                } else {
                    _tmpUserIdNo = _cursor.getString(_cursorIndexOfUserIdNo);
                }
                long titleId = _cursor.getLong(_cursorIndexOfTitleId);
                long episodeId = _cursor.getLong(_cursorIndexOfEpisodeId);
                if (_cursor.isNull(_cursorIndexOfReadCfi)) {
                    _tmpReadCfi = null;
                } else {
                    _tmpReadCfi = _cursor.getString(_cursorIndexOfReadCfi);
                }
                long readDate = _cursor.getLong(_cursorIndexOfReadDate);
                _tmpList.add(
                        new ReadHistoryEntity(
                                _tmpUserIdNo,
                                titleId,
                                episodeId,
                                _tmpReadCfi,
                                readDate
                        )
                );
            }
            return _tmpList;
        } finally {
            // Both the cursor and the pooled query are freed whether mapping returns or throws.
            // After this, the query must not be reused.
            _cursor.close();
            sqlQuery.release();
        }
    }
}
