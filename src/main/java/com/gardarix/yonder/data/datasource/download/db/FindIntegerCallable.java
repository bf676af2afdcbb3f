/*
 * Reads an Integer from column 0 of the first row of a bound query; the query is kept for repeated
 * calls and is freed only in finalize.
 */
package com.gardarix.yonder.data.datasource.download.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

public final class FindIntegerCallable implements Callable {
  public final DownloadDaoImpl dao;

  public final RoomSQLiteQuery statement;

  @Override
  public final Object call() {
    final Cursor _cursor = androidx.compose.foundation.e_2.J0(dao.database, statement, false);
    try {
      final Integer _result;
      if (_cursor.moveToFirst()) {
        final Integer _tmp;
        // A NULL in that column and an empty result both give null, so callers cannot tell the two
        // apart.
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        _result = _tmp;
      } else {
        _result = null;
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

  public FindIntegerCallable(final DownloadDaoImpl dao, final RoomSQLiteQuery statement) {
    this.dao = dao;
    this.statement = statement;
  }
}
