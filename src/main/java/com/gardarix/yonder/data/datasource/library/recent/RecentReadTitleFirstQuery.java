/*
 * Runs a stored Room query and turns only the first row of the result into a
 * RecentReadTitleEntity, or returns null when there are no rows. Before any row is read, v_2.S is
 * called with the cursor and each of fifteen column names. Its results serve as the indexes for
 * the reads that build the entity in a single constructor call. The cursor is closed on every
 * path. The statement is not released by call and stays held until finalize, so the object can run
 * the query again.
 */
package com.gardarix.yonder.data.datasource.library.recent;

import android.database.Cursor;

import androidx.activity.v_2;
import androidx.compose.foundation.e_2;
import androidx.room.RoomDatabase;
import androidx.room.w_2;

import app.database.migration.ListSerializationKt;

import com.gardarix.yonder.data.entity.library.recent.RecentReadTitleEntity;

import java.util.concurrent.Callable;

public final class RecentReadTitleFirstQuery implements Callable {
    public final RecentReadTitleDaoImpl dao;
    public final w_2 statement;

    @Override // java.util.concurrent.Callable
    public final Object call() {
        RecentReadTitleDaoImpl recentReadTitleDaoImpl = this.dao;
        RoomDatabase roomDatabase = recentReadTitleDaoImpl.database;
        // Only this object's presence is checked below; the list columns are decoded by the static
        // ListSerializationKt.decodeStringList, not through this object.
        Object listSerializationKt = recentReadTitleDaoImpl.getConverters();
        w_2 query = this.statement;
        Cursor cursor = e_2.J0(roomDatabase, query, false);
        try {
            // The indexes are taken once, before moving the cursor, and reused for the read of the
            // row.
            int titleIdIndex = v_2.S(cursor, "title_id");
            int userIdNoIndex = v_2.S(cursor, "user_id_no");
            int episodeIdIndex = v_2.S(cursor, "episode_id");
            int nextEpisodeIdIndex = v_2.S(cursor, "next_episode_id");
            int titleIndex = v_2.S(cursor, "title");
            int genresIndex = v_2.S(cursor, "genres");
            int episodeNameIndex = v_2.S(cursor, "episode_name");
            int nextEpisodeNameIndex = v_2.S(cursor, "next_episode_name");
            int incrementalEpisodeNameIndex = v_2.S(cursor, "incremental_episode_name");
            int incrementalNextEpisodeNameIndex = v_2.S(cursor, "incremental_next_episode_name");
            int promotionBadgeIndex = v_2.S(cursor, "promotion_badge");
            int stateBadgesIndex = v_2.S(cursor, "state_badges");
            int thumbnailIndex = v_2.S(cursor, "thumbnail");
            int readDateIndex = v_2.S(cursor, "read_date");
            int readCompleteIndex = v_2.S(cursor, "read_complete");
            // Stays null when the result is empty, which is what call then returns.
            RecentReadTitleEntity recentReadTitleEntity = null;
            // Only the first row is mapped, and any later rows are ignored. title_id, episode_id,
            // read_date and read_complete are read without an isNull check. A NULL next_episode_id
            // becomes a null Long rather than 0.
            if (cursor.moveToFirst()) {
                // Throws NullPointerException if the DAO returned no converters, but only when a
                // row exists to map.
                listSerializationKt.getClass();
                // Arguments follow the entity's field order.
                // Nullable columns go through isNull. genres and state_badges are
                // decoded from stored strings into lists, and read_complete maps any nonzero value
                // to true.
                recentReadTitleEntity = new RecentReadTitleEntity(cursor.getLong(titleIdIndex), cursor.isNull(userIdNoIndex) ? null : cursor.getString(userIdNoIndex), cursor.getLong(episodeIdIndex), cursor.isNull(nextEpisodeIdIndex) ? null : Long.valueOf(cursor.getLong(nextEpisodeIdIndex)), cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex), ListSerializationKt.decodeStringList(cursor.isNull(genresIndex) ? null : cursor.getString(genresIndex)), cursor.isNull(episodeNameIndex) ? null : cursor.getString(episodeNameIndex), cursor.isNull(nextEpisodeNameIndex) ? null : cursor.getString(nextEpisodeNameIndex), cursor.isNull(incrementalEpisodeNameIndex) ? null : cursor.getString(incrementalEpisodeNameIndex), cursor.isNull(incrementalNextEpisodeNameIndex) ? null : cursor.getString(incrementalNextEpisodeNameIndex), cursor.isNull(promotionBadgeIndex) ? null : cursor.getString(promotionBadgeIndex), ListSerializationKt.decodeStringList(cursor.isNull(stateBadgesIndex) ? null : cursor.getString(stateBadgesIndex)), cursor.isNull(thumbnailIndex) ? null : cursor.getString(thumbnailIndex), cursor.getLong(readDateIndex), cursor.getInt(readCompleteIndex) != 0);
            }
            // Returns either the mapped entity or null; an exception while reading skips this and
            // goes through the finally block.
            return recentReadTitleEntity;
        } finally {
            // The cursor is closed here whether mapping succeeds or throws.
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // Release is tied to this object's finalization, so the statement outlives each call and
        // is freed only once the object is collected.
        this.statement.release();
    }

    public RecentReadTitleFirstQuery(RecentReadTitleDaoImpl recentReadTitleDaoImpl, w_2 query) {
        this.dao = recentReadTitleDaoImpl;
        this.statement = query;
    }
}
