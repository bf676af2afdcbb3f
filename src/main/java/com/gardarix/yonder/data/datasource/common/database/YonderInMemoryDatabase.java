/*
 * Declares a separate Room database whose single accessor returns the DownloadRequestDao, apart
 * from the DAOs in YonderDatabase.
 */
package com.gardarix.yonder.data.datasource.common.database;

import androidx.room.RoomDatabase;

import com.gardarix.yonder.data.datasource.download.db.DownloadRequestDao;

public abstract class YonderInMemoryDatabase extends RoomDatabase {

    public abstract DownloadRequestDao downloadRequestDao();

}
