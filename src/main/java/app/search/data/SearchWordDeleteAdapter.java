/*
 * Supplies the SQL that deletes a search-word row by its recent_search_word value, and binds that
 * value from an entity.
 */
package app.search.data;

import androidx.room.RoomDatabase;
import androidx.room.h_2;

import com.gardarix.yonder.data.entity.search.word.SearchWordEntity;

import q2.f_2;

public final class SearchWordDeleteAdapter extends h_2 {
  public SearchWordDeleteAdapter(RoomDatabase __db) {
    super(__db, 0);
  }

  @Override
  public final String b() {
    return "DELETE FROM `SearchWordEntity` WHERE `recent_search_word` = ?";
  }

  @Override
  public final void d(final f_2 statement, final Object object) {
    final SearchWordEntity entity = (SearchWordEntity) object;
    // A null word is bound as SQL NULL, and because NULL never compares equal in SQL, such a
    // delete matches no row.
    if (entity.recentSearchWord == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.recentSearchWord);
    }
  }
}
