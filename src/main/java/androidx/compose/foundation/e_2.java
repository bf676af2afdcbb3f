package androidx.compose.foundation;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * The app's own helper class under the shrunk name its callers use; each member calls the real
 * library.
 */
public class e_2 {
  /** Room's DBUtil.query. */
  public static Cursor J0(RoomDatabase db, SupportSQLiteQuery query, boolean maybeCopy) {
    return DBUtil.query(db, query, maybeCopy, null);
  }

  /** Room's DBUtil.dropFtsSyncTriggers. */
  public static void e0(SupportSQLiteDatabase db) {
    DBUtil.dropFtsSyncTriggers(db);
  }
}
