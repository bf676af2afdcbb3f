/*
 * Reads a String from column 0 of the first row of a bound query, ignoring any further rows and
 * returning null for no row or a NULL value.
 */
package com.gardarix.yonder.data.datasource.download.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

public final class FindStringCallable implements Callable {
  public final DownloadDaoImpl dao;

  public final RoomSQLiteQuery statement;

  @Override
  public final Object call() {
    final Cursor _cursor = androidx.compose.foundation.e_2.J0(dao.database, statement, false);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing the query after one run makes each instance single-use.
      statement.release();
    }
  }

  public FindStringCallable(final DownloadDaoImpl dao, final RoomSQLiteQuery statement) {
    this.dao = dao;
    this.statement = statement;
  }
}
