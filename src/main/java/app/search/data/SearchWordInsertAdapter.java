/*
 * Supplies the insert-or-replace SQL for a search word and binds an entity's word and timestamp
 * into it.
 */
package app.search.data;

import androidx.room.RoomDatabase;
import androidx.room.h_2;

import com.gardarix.yonder.data.entity.search.word.SearchWordEntity;

import q2.f_2;

public final class SearchWordInsertAdapter extends h_2 {
  public SearchWordInsertAdapter(RoomDatabase __db) {
    super(__db, 1);
  }

  @Override
  public final String b() {
    // With OR REPLACE, a row that conflicts on a unique constraint is deleted and the new row
    // inserted, instead of the statement failing.
    return "INSERT OR REPLACE INTO `SearchWordEntity` (`recent_search_word`,`timestamp`) VALUES (?,?)";
  }

  @Override
  public final void d(final f_2 statement, final Object object) {
    final SearchWordEntity entity = (SearchWordEntity) object;
    // Placeholder 1 takes the word, with null becoming SQL NULL, and placeholder 2 takes the
    // timestamp.
    if (entity.recentSearchWord == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.recentSearchWord);
    }
    statement.bindLong(2, entity.timestamp);
  }
}
