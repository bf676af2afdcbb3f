/*
 * Runs a Room query once and maps every result row into a DownloadEntity, returning them as a
 * list. The cursor comes from e_2.J0 on the DAO's database, and column positions are looked up by
 * name before the rows are read. The authority and state columns are stored as text and go through
 * the DAO's converters.
 */
package com.gardarix.yonder.data.datasource.download.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.gardarix.yonder.data.entity.download.AuthorityEntity;
import com.gardarix.yonder.data.entity.download.DownloadEntity;
import com.gardarix.yonder.data.entity.download.DownloadStateEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class QueryDownloadsCallable implements Callable {

    public final DownloadDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public QueryDownloadsCallable(DownloadDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        RoomDatabase database = dao.database;
        Cursor cursor = androidx.compose.foundation.e_2.J0(database, statement, false);
        try {
            // Looking up each position once outside the loop keeps per-row work to plain indexed
            // reads. Every name must exist in the query's result columns.
            int colUserIdNo = androidx.activity.v_2.S(cursor, "user_id_no");
            int colTitle = androidx.activity.v_2.S(cursor, "title");
            int colThumbnail = androidx.activity.v_2.S(cursor, "thumbnail");
            int colTitleId = androidx.activity.v_2.S(cursor, "title_id");
            int colEpisodeId = androidx.activity.v_2.S(cursor, "episode_id");
            int colEpisodeNo = androidx.activity.v_2.S(cursor, "episode_no");
            int colEpisodeName = androidx.activity.v_2.S(cursor, "episode_name");
            int colFileUrl = androidx.activity.v_2.S(cursor, "file_url");
            int colFilePath = androidx.activity.v_2.S(cursor, "file_path");
            int colFileSize = androidx.activity.v_2.S(cursor, "file_size");
            int colDownloadedSize = androidx.activity.v_2.S(cursor, "download_size");
            int colTimestamp = androidx.activity.v_2.S(cursor, "timestamp");
            int colAuthority = androidx.activity.v_2.S(cursor, "authority");
            int colExpirationTime = androidx.activity.v_2.S(cursor, "expiration_time");
            int colIsFree = androidx.activity.v_2.S(cursor, "is_free");
            int colState = androidx.activity.v_2.S(cursor, "download_state");
            // An empty result gives an empty list, never null.
            ArrayList result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Text columns are checked with isNull, so SQL NULL reaches DownloadEntity as Java
                // null.
                String userIdNo = cursor.isNull(colUserIdNo) ? null : cursor.getString(colUserIdNo);
                String title = cursor.isNull(colTitle) ? null : cursor.getString(colTitle);
                String thumbnail = cursor.isNull(colThumbnail) ? null : cursor.getString(colThumbnail);
                // titleId, episodeId, fileSize, downloadedSize, timestamp and expirationTime are
                // read as primitive longs without a null check.
                long titleId = cursor.getLong(colTitleId);
                long episodeId = cursor.getLong(colEpisodeId);
                String episodeNo = cursor.isNull(colEpisodeNo) ? null : cursor.getString(colEpisodeNo);
                String episodeName = cursor.isNull(colEpisodeName) ? null : cursor.getString(colEpisodeName);
                String fileUrl = cursor.isNull(colFileUrl) ? null : cursor.getString(colFileUrl);
                String filePath = cursor.isNull(colFilePath) ? null : cursor.getString(colFilePath);
                long fileSize = cursor.getLong(colFileSize);
                long downloadedSize = cursor.getLong(colDownloadedSize);
                long timestamp = cursor.getLong(colTimestamp);
                // The DAO's converters map the stored text to AuthorityEntity and
                // DownloadStateEntity, so their handling of unexpected values applies here too.
                AuthorityEntity authority = dao.stringToAuthority(cursor.getString(colAuthority));
                long expirationTime = cursor.getLong(colExpirationTime);
                // A stored 1 gives true, and 0 gives false; any other nonzero integer also gives
                // true.
                boolean isFree = cursor.getInt(colIsFree) != 0;
                DownloadStateEntity state = dao.stringToDownloadState(cursor.getString(colState));
                // The sixteen arguments are positional. Their order must match DownloadEntity's
                // constructor, because two swapped longs or strings would compile and silently
                // store the wrong values.
                result.add(new DownloadEntity(userIdNo, title, thumbnail, titleId, episodeId, episodeNo, episodeName, fileUrl, filePath, fileSize, downloadedSize, timestamp, authority, expirationTime, isFree, state));
            }
            return result;
        } finally {
            // The statement is released right after the cursor closes, even when mapping throws,
            // so each instance serves exactly one call. LongValueQuery and SingleIntQuery instead
            // release their statement only in finalize.
            cursor.close();
            statement.release();
        }
    }
}
