/*
 * Turns every row of a bound query into a list of DownloadKey values; only the cursor is closed
 * per call, and the query lives until finalize.
 */
package com.gardarix.yonder.data.datasource.download.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import download.DownloadKey;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ListDownloadKeysCallable implements Callable {
  public final DownloadDaoImpl dao;

  public final RoomSQLiteQuery statement;

  @Override
  public final Object call() {
    final Cursor _cursor = androidx.compose.foundation.e_2.J0(dao.database, statement, false);
    try {
      // Sized to the row count up front; an empty result gives an empty list, not null.
      final List<DownloadKey> _result = new ArrayList<DownloadKey>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final long _tmpTitleId;
        // Columns are read by position, so the query must select title id, episode id and episode
        // number in that order; both episode values are read as int, not long.
        _tmpTitleId = _cursor.getLong(0);
        final int _tmpEpisodeId;
        _tmpEpisodeId = _cursor.getInt(1);
        final int _tmpEpisodeNo;
        _tmpEpisodeNo = _cursor.getInt(2);
        _result.add(new DownloadKey(_tmpTitleId,_tmpEpisodeId,_tmpEpisodeNo));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // The query is released only when this callable is collected, so it can be run repeatedly.
  @Override
  public final void finalize() {
    statement.release();
  }

  public ListDownloadKeysCallable(final DownloadDaoImpl dao, final RoomSQLiteQuery statement) {
    this.dao = dao;
    this.statement = statement;
  }
}
