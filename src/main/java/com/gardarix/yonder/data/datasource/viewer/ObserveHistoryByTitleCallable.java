/*
 * Turns the rows of the bound title-and-user history query into a list of ReadHistoryEntity.
 * ReadHistoryDaoImpl.observeHistoryByTitle passes an instance of it to e_2.a together with the
 * table name ReadHistoryEntity. Unlike the one-shot callables, call() closes only its cursor and
 * leaves the bound query intact, so one instance can run call() more than once with the same user
 * and title.
 */
package com.gardarix.yonder.data.datasource.viewer;

import android.database.Cursor;

import androidx.activity.v_2;
import androidx.compose.foundation.e_2;
import androidx.room.RoomSQLiteQuery;

import db.ReadHistoryEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ObserveHistoryByTitleCallable implements Callable {
    public final RoomSQLiteQuery statement;
    public final ReadHistoryDaoImpl dao;

    public ObserveHistoryByTitleCallable(ReadHistoryDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public Object call() {
        ArrayList _tmpList;
        String _tmpUserIdNo;
        String _tmpReadCfi;
        Cursor _cursor = e_2.J0(
                this.dao.database,
                this.statement,
                false
        );
        try {
            // The five column positions are resolved from their names at the start of every call,
            // before any row is read.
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
            // The list is presized to the row count. When the user has no rows for the title, the
            // result is an empty list rather than null.
            _tmpList = new ArrayList(
                    _cursor.getCount()
            );
            // Each call walks the fresh cursor from before its first row, visiting each row once.
            while (_cursor.moveToNext()) {
                // user_id_no and read_cfi may be NULL and are mapped to Java null. The long
                // columns are read directly.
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
            // Only the cursor is closed here. The statement keeps its bound user and title for the
            // next call.
            _cursor.close();
        }
    }

    // the query is re-run on every flow emission, so it is released only with this callable
    @Override
    public final void finalize() {
        this.statement.release();
    }
}
