/*
 * Room migration from schema version 1 to 2 that adds a nullable TEXT column episode_service_state
 * to ViewerEndViewLocalDataEntity, so existing rows read NULL there.
 */
package app.database.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class ServiceStateColumnMigration extends Migration {
	
	public ServiceStateColumnMigration() {
		super(1, 2);
	}
	
	@Override
	public final void migrate(SupportSQLiteDatabase database) {
		database.execSQL("ALTER TABLE `ViewerEndViewLocalDataEntity` ADD COLUMN `episode_service_state` TEXT DEFAULT NULL");
	}
}
