/*
 * Runs the in-progress lookup that observeDownloadRequestsByUser binds by user. It turns the first
 * cursor row into a DownloadRequestEntity, or returns null when that user has no row in the
 * PROGRESS state. The cursor is opened on the DAO's database with the bound statement and is
 * closed in a finally block. The statement is released only when this callable is finalized, so
 * each call reuses the same bound statement.
 */
package com.gardarix.yonder.data.datasource.download.db;

import android.database.Cursor;

import androidx.room.w_2;

import com.gardarix.yonder.data.entity.download.DownloadRequestEntity;
import com.gardarix.yonder.data.entity.download.DownloadStateEntity;
import com.gardarix.yonder.domain.model.library.download.Authority;

import java.util.concurrent.Callable;

public final class InProgressRequestQuery implements Callable<DownloadRequestEntity> {
    /**
     * Bound once with only the user id; the PROGRESS filter is part of its SQL text.
     */
    public final w_2 statement;
    public final DownloadRequestDaoImpl dao;

    public InProgressRequestQuery(DownloadRequestDaoImpl dao, w_2 statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final DownloadRequestEntity call() {
        DownloadRequestDaoImpl dao = this.dao;
        Cursor cursor = androidx.compose.foundation.e_2.J0(dao.database, statement, false);
        DownloadRequestEntity result;
        try {
            // The fifteen indexes are taken once, before any row is read, and each index is used
            // only for its own column below.
            int columnUserId = androidx.activity.v_2.S(cursor, "user_id_no");
            int columnTitle = androidx.activity.v_2.S(cursor, "title");
            int columnThumbnail = androidx.activity.v_2.S(cursor, "thumbnail");
            int columnTitleId = androidx.activity.v_2.S(cursor, "title_id");
            int columnEpisodeId = androidx.activity.v_2.S(cursor, "episode_id");
            int columnEpisodeNo = androidx.activity.v_2.S(cursor, "episode_no");
            int columnEpisodeName = androidx.activity.v_2.S(cursor, "episode_name");
            int columnFileUrl = androidx.activity.v_2.S(cursor, "file_url");
            int columnFileSize = androidx.activity.v_2.S(cursor, "file_size");
            int columnDownloadSize = androidx.activity.v_2.S(cursor, "download_size");
            int columnProgress = androidx.activity.v_2.S(cursor, "progress");
            int columnDownloadState = androidx.activity.v_2.S(cursor, "download_state");
            int columnAuthority = androidx.activity.v_2.S(cursor, "authority");
            int columnExpirationTime = androidx.activity.v_2.S(cursor, "expiration_time");
            int columnIsFree = androidx.activity.v_2.S(cursor, "is_free");
            // The result stays null when moveToFirst finds no row, meaning the user has no
            // download in progress.
            result = null;
            if (cursor.moveToFirst()) {
                // Text columns check isNull first, so a stored NULL becomes a null field.
                String userId = cursor.isNull(columnUserId) ? null : cursor.getString(columnUserId);
                String title = cursor.isNull(columnTitle) ? null : cursor.getString(columnTitle);
                String thumbnail = cursor.isNull(columnThumbnail) ? null : cursor.getString(columnThumbnail);
                // title_id and episode_id are read directly as longs, matching the non-null binds
                // on insert.
                long titleId = cursor.getLong(columnTitleId);
                long episodeId = cursor.getLong(columnEpisodeId);
                String episodeNo = cursor.isNull(columnEpisodeNo) ? null : cursor.getString(columnEpisodeNo);
                String episodeName = cursor.isNull(columnEpisodeName) ? null : cursor.getString(columnEpisodeName);
                String fileUrl = cursor.isNull(columnFileUrl) ? null : cursor.getString(columnFileUrl);
                long fileSize = cursor.getLong(columnFileSize);
                long downloadSize = cursor.getLong(columnDownloadSize);
                int progress = cursor.getInt(columnProgress);
                // Because the SQL filters on download_state = 'PROGRESS', a returned row decodes
                // here to DownloadStateEntity.PROGRESS. The authority text, however, can still
                // throw IllegalArgumentException if it is not one of the three stored names.
                DownloadStateEntity downloadState = DownloadRequestDaoImpl.stringToDownloadState(dao, cursor.getString(columnDownloadState));
                Authority authority = DownloadRequestDaoImpl.stringToAuthority(dao, cursor.getString(columnAuthority));
                long expirationTime = cursor.getLong(columnExpirationTime);
                // is_free is written as 1 or 0, so any nonzero value reads back as true.
                boolean isFree = cursor.getInt(columnIsFree) != 0;
                // The arguments follow the fifteen columns in the same order the insert adapter
                // binds them.
                result = new DownloadRequestEntity(userId, title, thumbnail, titleId, episodeId, episodeNo, episodeName, fileUrl, fileSize, downloadSize, progress, downloadState, authority, expirationTime, isFree);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    @Override
    public final void finalize() {
        // finalize runs when the garbage collector reclaims this callable, so the statement is
        // released then, not after each call.
        this.statement.release();
    }
}
