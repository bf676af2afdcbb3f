package app.search.data;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Shared statement that empties the search word table and is reused across calls.
 */
public final class DeleteAllSearchWordsStatement extends SharedSQLiteStatement {
  public DeleteAllSearchWordsStatement(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String b() {
    final String _query = "DELETE FROM SearchWordEntity";
    return _query;
  }
}
