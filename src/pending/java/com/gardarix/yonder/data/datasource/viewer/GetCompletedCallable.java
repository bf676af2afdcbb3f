/*
 * Reads every row of the bound read-progress query passed in into a list of ReadProgressEntity,
 * turning the nullable integer read_completed column into a nullable Boolean. The database comes
 * from ReadProgressDaoImpl. The callable closes the cursor and releases the query when it
 * finishes, whether it returns or throws, so one instance serves a single call.
 */
package com.gardarix.yonder.data.datasource.viewer;

import android.database.Cursor;

import androidx.activity.v_2;
import androidx.compose.foundation.e_2;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import db.ReadProgressEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class GetCompletedCallable implements Callable {
    public final RoomSQLiteQuery statement;
    public final ReadProgressDaoImpl dao;

    public GetCompletedCallable(ReadProgressDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public Object call() {
        ArrayList _tmpList;
        String _tmpUserId;
        String _tmpReadCfi;
        Boolean _tmpReadCompleted;
        RoomDatabase database = this.dao.database;
        RoomSQLiteQuery sqlQuery = this.statement;
        Cursor _cursor = e_2.J0(
                database,
                sqlQuery,
                false
        );
        try {
            // The six column positions are resolved from their names once, before the loop, so
            // each row is read by position.
            int _cursorIndexOfUserId = v_2.S(
                    _cursor,
                    "user_id"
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
            int _cursorIndexOfReadCompleted = v_2.S(
                    _cursor,
                    "read_completed"
            );
            // The list is presized to the row count. No matching rows gives an empty list, never
            // null.
            _tmpList = new ArrayList(
                    _cursor.getCount()
            );
            while (_cursor.moveToNext()) {
                // user_id and read_cfi may be NULL and become Java null. title_id, episode_id and
                // read_date are read straight into longs.
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                }
                long titleId = _cursor.getLong(_cursorIndexOfTitleId);
                long episodeId = _cursor.getLong(_cursorIndexOfEpisodeId);
                if (_cursor.isNull(_cursorIndexOfReadCfi)) {
                    _tmpReadCfi = null;
                } else {
                    _tmpReadCfi = _cursor.getString(_cursorIndexOfReadCfi);
                }
                long readDate = _cursor.getLong(_cursorIndexOfReadDate);
                // read_completed has three states. NULL stays null, 0 becomes false, and any other
                // integer becomes true; for example, a stored 2 maps to true.
                Integer num = null;
                if (!_cursor.isNull(_cursorIndexOfReadCompleted)) {
                    num = Integer.valueOf(
                            _cursor.getInt(_cursorIndexOfReadCompleted)
                    );
                }
                // The value is reset for each row, because the variable lives outside the loop.
                // Without the reset, a NULL in this row could carry over the previous row's
                // Boolean.
                _tmpReadCompleted = null;
                if (num != null) {
                    _tmpReadCompleted = num.intValue() != 0;
                }
                _tmpList.add(
                        new ReadProgressEntity(
                                _tmpUserId,
                                titleId,
                                episodeId,
                                _tmpReadCfi,
                                readDate,
                                _tmpReadCompleted
                        )
                );
            }
            return _tmpList;
        } finally {
            // The cursor is closed first and the pooled query released after it. Neither may be
            // used once call() has returned.
            _cursor.close();
            sqlQuery.release();
        }
    }
}
