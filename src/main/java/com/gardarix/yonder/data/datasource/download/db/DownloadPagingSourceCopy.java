/*
 * Turns each page of download rows from Room's limit/offset paging source into DownloadEntity
 * objects, using the DAO's converters for authority and download state. Its convertRows body
 * matches DownloadPagingSource2 line for line, so any change to the column set or to
 * DownloadEntity's constructor has to be made in both classes.
 */
package com.gardarix.yonder.data.datasource.download.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetPagingSource;

import com.gardarix.yonder.data.entity.download.AuthorityEntity;
import com.gardarix.yonder.data.entity.download.DownloadEntity;
import com.gardarix.yonder.data.entity.download.DownloadStateEntity;

import java.util.ArrayList;

public final class DownloadPagingSourceCopy extends LimitOffsetPagingSource<DownloadEntity> {

    public final DownloadDaoImpl dao;

    /**
     * The tables passed to the parent decide which writes invalidate this source and make paging
     * restart from fresh pages.
     */
    public DownloadPagingSourceCopy(DownloadDaoImpl dao, RoomSQLiteQuery statement, RoomDatabase db, String... tables) {
        super(statement, db, tables);
        this.dao = dao;
    }

    @Override
    public final ArrayList convertRows(Cursor cursor) {
        // Column names are resolved to positions once per page, before reading any row. A query
        // that renames or drops one of these columns affects every row read below.
        int userIdNoIndex = androidx.activity.v_2.S(cursor, "user_id_no");
        int titleIndex = androidx.activity.v_2.S(cursor, "title");
        int thumbnailIndex = androidx.activity.v_2.S(cursor, "thumbnail");
        int titleIdIndex = androidx.activity.v_2.S(cursor, "title_id");
        int episodeIdIndex = androidx.activity.v_2.S(cursor, "episode_id");
        int episodeNoIndex = androidx.activity.v_2.S(cursor, "episode_no");
        int episodeNameIndex = androidx.activity.v_2.S(cursor, "episode_name");
        int fileUrlIndex = androidx.activity.v_2.S(cursor, "file_url");
        int filePathIndex = androidx.activity.v_2.S(cursor, "file_path");
        int fileSizeIndex = androidx.activity.v_2.S(cursor, "file_size");
        int downloadedSizeIndex = androidx.activity.v_2.S(cursor, "download_size");
        int timestampIndex = androidx.activity.v_2.S(cursor, "timestamp");
        int authorityIndex = androidx.activity.v_2.S(cursor, "authority");
        int expirationSecondsIndex = androidx.activity.v_2.S(cursor, "expiration_time");
        int isFreeIndex = androidx.activity.v_2.S(cursor, "is_free");
        int downloadStateIndex = androidx.activity.v_2.S(cursor, "download_state");
        int count = cursor.getCount();
        // The list's capacity is the page's row count, and a page with no rows gives an empty
        // list.
        ArrayList destination = new ArrayList(count);
        while (cursor.moveToNext()) {
            // Text columns may be NULL in the table, so each is tested with isNull before
            // getString and comes out as Java null rather than a string.
            String userIdNo = cursor.isNull(userIdNoIndex) ? null : cursor.getString(userIdNoIndex);
            String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
            String thumbnail = cursor.isNull(thumbnailIndex) ? null : cursor.getString(thumbnailIndex);
            // Long columns have no null check and always yield a primitive long.
            long titleId = cursor.getLong(titleIdIndex);
            long episodeId = cursor.getLong(episodeIdIndex);
            String episodeNo = cursor.isNull(episodeNoIndex) ? null : cursor.getString(episodeNoIndex);
            String episodeName = cursor.isNull(episodeNameIndex) ? null : cursor.getString(episodeNameIndex);
            String fileUrl = cursor.isNull(fileUrlIndex) ? null : cursor.getString(fileUrlIndex);
            String filePath = cursor.isNull(filePathIndex) ? null : cursor.getString(filePathIndex);
            long fileSize = cursor.getLong(fileSizeIndex);
            long downloadedSize = cursor.getLong(downloadedSizeIndex);
            long timestamp = cursor.getLong(timestampIndex);
            // The DAO's stringToAuthority and stringToDownloadState map the stored text to the
            // entity types, keeping the text format defined in one place.
            AuthorityEntity authority = dao.stringToAuthority(cursor.getString(authorityIndex));
            long expirationSeconds = cursor.getLong(expirationSecondsIndex);
            // The integer 0 maps to false, and every other value, positive or negative, maps to
            // true.
            boolean isFree = cursor.getInt(isFreeIndex) != 0;
            DownloadStateEntity downloadState = dao.stringToDownloadState(cursor.getString(downloadStateIndex));
            // Sixteen positional arguments must stay in the order of DownloadEntity's constructor.
            // The compiler catches a type mismatch but not two swapped longs or two swapped
            // strings.
            destination.add(new DownloadEntity(userIdNo, title, thumbnail, titleId, episodeId, episodeNo, episodeName, fileUrl, filePath, fileSize, downloadedSize, timestamp, authority, expirationSeconds, isFree, downloadState));
        }
        return destination;
    }
}
