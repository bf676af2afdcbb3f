/*
 * Room runs migrate when it opens a version 2 database against the version 3 schema. Because of IF
 * NOT EXISTS, a table that is already there is left untouched instead of raising an error.
 */
package com.gardarix.yonder.data.datasource.common.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Schema version 2 to 3: creates the read-history tables of version 3 where they are absent.
 */
class HistoryTablesMigration : Migration(2, 3) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // The composite primary key allows only one row for each user, title and episode.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ReadHistoryEntity` (`user_id_no` TEXT NOT NULL, `title_id` INTEGER NOT NULL, `episode_id` INTEGER NOT NULL, `read_cfi` TEXT NOT NULL, `read_date` INTEGER NOT NULL, PRIMARY KEY(`user_id_no`, `title_id`, `episode_id`))")
        // Same columns with a nullable read_completed integer added, keyed by user_id rather than
        // user_id_no.
        db.execSQL("CREATE TABLE IF NOT EXISTS `FailedRemoteSaveReadHistoryEntity` (`user_id` TEXT NOT NULL, `title_id` INTEGER NOT NULL, `episode_id` INTEGER NOT NULL, `read_cfi` TEXT NOT NULL, `read_date` INTEGER NOT NULL, `read_completed` INTEGER, PRIMARY KEY(`user_id`, `title_id`, `episode_id`))")
    }
}
