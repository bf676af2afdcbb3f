/*
 * Declares the Room database that supplies the DAOs for search words, last-read and read-history
 * records, recent titles and downloads.
 */
package com.gardarix.yonder.data.datasource.common.database;

import androidx.room.RoomDatabase;

import com.gardarix.yonder.data.datasource.download.db.DownloadDao;
import com.gardarix.yonder.data.datasource.library.recent.RecentTitleDao;
import com.gardarix.yonder.data.datasource.viewer.LastReadDao;
import com.gardarix.yonder.data.datasource.viewer.ReadHistoryDao;
import com.gardarix.yonder.data.datasource.viewer.ViewHistoryDataSource;

import app.search.data.SearchWordDao;

/**
 * Being abstract, the database exists only as a subclass instance, and each accessor returns a DAO
 * tied to that instance.
 */
public abstract class YonderDatabase extends RoomDatabase {

    public abstract SearchWordDao searchWordDao();

    public abstract LastReadDao viewerEndViewDao();

    public abstract ReadHistoryDao viewerReadHistoryDao();

    /**
     * Despite the Dao-style accessor name, this returns the ViewHistoryDataSource type.
     */
    public abstract ViewHistoryDataSource tempViewerReadHistoryDao();

    public abstract RecentTitleDao recentReadDao();

    public abstract DownloadDao downloadDao();

}
