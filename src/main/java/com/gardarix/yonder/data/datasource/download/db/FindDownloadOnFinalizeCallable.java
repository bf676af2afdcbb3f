/*
 * Reads the first row of a bound download query into a DownloadEntity, returning null when the
 * query has no rows. Each column name is passed once, and the resulting int is the read position.
 * NULL text stays null, authority and state go through DownloadDaoImpl's converters, and the
 * integer free flag becomes a boolean. After each call only the cursor is closed; the query stays
 * bound. The same instance can therefore be called repeatedly, and each call reads the table
 * afresh.
 */
package com.gardarix.yonder.data.datasource.download.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.gardarix.yonder.data.entity.download.AuthorityEntity;
import com.gardarix.yonder.data.entity.download.DownloadEntity;
import com.gardarix.yonder.data.entity.download.DownloadStateEntity;

import java.util.concurrent.Callable;

public final class FindDownloadOnFinalizeCallable implements Callable {
  /**
   * Supplies the database and the string converters used for authority and download state.
   */
  public final DownloadDaoImpl dao;

  /**
   * Bound query reused by every call; release is left to finalize.
   */
  public final RoomSQLiteQuery statement;

  @Override
  public final Object call() {
    // The cursor is built from the owning DAO's database and this statement; everything after it
    // runs inside try, so the finally block always closes it.
    final Cursor _cursor = androidx.compose.foundation.e_2.J0(this.dao.database, statement, false);
    try {
      // Each returned int is the position passed to the Cursor getters below, so these strings
      // must match the column names in the query.
      final int _cursorIndexOfUserIdNo = androidx.activity.v_2.S(_cursor, "user_id_no");
      final int _cursorIndexOfTitle = androidx.activity.v_2.S(_cursor, "title");
      final int _cursorIndexOfThumbnail = androidx.activity.v_2.S(_cursor, "thumbnail");
      final int _cursorIndexOfTitleId = androidx.activity.v_2.S(_cursor, "title_id");
      final int _cursorIndexOfEpisodeId = androidx.activity.v_2.S(_cursor, "episode_id");
      final int _cursorIndexOfEpisodeNo = androidx.activity.v_2.S(_cursor, "episode_no");
      final int _cursorIndexOfEpisodeName = androidx.activity.v_2.S(_cursor, "episode_name");
      final int _cursorIndexOfFileUrl = androidx.activity.v_2.S(_cursor, "file_url");
      final int _cursorIndexOfFilePath = androidx.activity.v_2.S(_cursor, "file_path");
      final int _cursorIndexOfFileSize = androidx.activity.v_2.S(_cursor, "file_size");
      final int _cursorIndexOfDownloadSize = androidx.activity.v_2.S(_cursor, "download_size");
      final int _cursorIndexOfTimestamp = androidx.activity.v_2.S(_cursor, "timestamp");
      final int _cursorIndexOfAuthority = androidx.activity.v_2.S(_cursor, "authority");
      final int _cursorIndexOfExpirationTime = androidx.activity.v_2.S(_cursor, "expiration_time");
      final int _cursorIndexOfIsFree = androidx.activity.v_2.S(_cursor, "is_free");
      final int _cursorIndexOfDownloadState = androidx.activity.v_2.S(_cursor, "download_state");
      final DownloadEntity _result;
      // Only the first row is read; any further rows the query returns are ignored.
      if (_cursor.moveToFirst()) {
        final String _tmpUserIdNo;
        if (_cursor.isNull(_cursorIndexOfUserIdNo)) {
          _tmpUserIdNo = null;
        } else {
          _tmpUserIdNo = _cursor.getString(_cursorIndexOfUserIdNo);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpThumbnail;
        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
          _tmpThumbnail = null;
        } else {
          _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        }
        // Numeric ids and sizes are read with no null check, unlike the text columns above.
        final long _tmpTitleId;
        _tmpTitleId = _cursor.getLong(_cursorIndexOfTitleId);
        final long _tmpEpisodeId;
        _tmpEpisodeId = _cursor.getLong(_cursorIndexOfEpisodeId);
        final String _tmpEpisodeNo;
        if (_cursor.isNull(_cursorIndexOfEpisodeNo)) {
          _tmpEpisodeNo = null;
        } else {
          _tmpEpisodeNo = _cursor.getString(_cursorIndexOfEpisodeNo);
        }
        final String _tmpEpisodeName;
        if (_cursor.isNull(_cursorIndexOfEpisodeName)) {
          _tmpEpisodeName = null;
        } else {
          _tmpEpisodeName = _cursor.getString(_cursorIndexOfEpisodeName);
        }
        final String _tmpFileUrl;
        if (_cursor.isNull(_cursorIndexOfFileUrl)) {
          _tmpFileUrl = null;
        } else {
          _tmpFileUrl = _cursor.getString(_cursorIndexOfFileUrl);
        }
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        final long _tmpDownloadSize;
        _tmpDownloadSize = _cursor.getLong(_cursorIndexOfDownloadSize);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final AuthorityEntity _tmpAuthority;
        final String _tmp;
        // Authority text is read without a null check and mapped to an AuthorityEntity by the
        // DAO's converter.
        _tmp = _cursor.getString(_cursorIndexOfAuthority);
        _tmpAuthority = dao.stringToAuthority(_tmp);
        final long _tmpExpirationTime;
        _tmpExpirationTime = _cursor.getLong(_cursorIndexOfExpirationTime);
        final boolean _tmpIsFree;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFree);
        // Stored as an integer: 0 gives false, and any other value, such as 1 or 2, gives true.
        _tmpIsFree = _tmp_1 != 0;
        final DownloadStateEntity _tmpDownloadState;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfDownloadState);
        _tmpDownloadState = dao.stringToDownloadState(_tmp_2);
        _result = new DownloadEntity(_tmpUserIdNo,_tmpTitle,_tmpThumbnail,_tmpTitleId,_tmpEpisodeId,_tmpEpisodeNo,_tmpEpisodeName,_tmpFileUrl,_tmpFilePath,_tmpFileSize,_tmpDownloadSize,_tmpTimestamp,_tmpAuthority,_tmpExpirationTime,_tmpIsFree,_tmpDownloadState);
      } else {
        // An empty result yields null rather than an exception.
        _result = null;
      }
      return _result;
    } finally {
      // Only the cursor is closed here; the statement stays usable for the next call.
      _cursor.close();
    }
  }

  // The query is released only when this callable is collected, so it can be run repeatedly.
  @Override
  public final void finalize() {
    statement.release();
  }

  /**
   * Stores the DAO and the query without running anything; work starts on call.
   */
  public FindDownloadOnFinalizeCallable(final DownloadDaoImpl dao, final RoomSQLiteQuery statement) {
    this.dao = dao;
    this.statement = statement;
  }
}
