/*
 * Supplies the update SQL for a search word, matching the row by its current word, and binds an
 * entity into the SQL's three placeholders.
 */
package app.search.data;

import androidx.room.RoomDatabase;
import androidx.room.h_2;

import com.gardarix.yonder.data.entity.search.word.SearchWordEntity;

import q2.f_2;

public final class SearchWordUpdateAdapter extends h_2 {
  public SearchWordUpdateAdapter(RoomDatabase __db) {
    super(__db, 0);
  }

  @Override
  public final String b() {
    return "UPDATE OR REPLACE `SearchWordEntity` SET `recent_search_word` = ?,`timestamp` = ? WHERE `recent_search_word` = ?";
  }

  @Override
  public final void d(final f_2 statement, final Object object) {
    final SearchWordEntity entity = (SearchWordEntity) object;
    if (entity.recentSearchWord == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.recentSearchWord);
    }
    statement.bindLong(2, entity.timestamp);
    // Placeholders 1 and 3 both take the entity's word, so the matching row keeps its word and
    // only has its timestamp overwritten; a null word binds NULL in the WHERE clause and matches
    // no row.
    if (entity.recentSearchWord == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.recentSearchWord);
    }
  }
}
