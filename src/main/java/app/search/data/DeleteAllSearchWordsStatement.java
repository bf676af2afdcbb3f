/*
 * Holds the fixed SQL that removes every row of the SearchWordEntity table, with no bound
 * parameters.
 */
package app.search.data;

import androidx.room.RoomDatabase;
import androidx.room.h_2;

public final class DeleteAllSearchWordsStatement extends h_2 {
  public DeleteAllSearchWordsStatement(RoomDatabase __db) {
    super(__db, 0);
  }

  @Override
  public final String b() {
    final String _query = "DELETE FROM SearchWordEntity";
    return _query;
  }
}
