/*
 * Runs the held select against the DAO's database and maps each cursor row to a SearchWordEntity,
 * returning them in cursor order as an ArrayList. The held statement is released when this
 * callable is finalized.
 */
package app.search.data;

import android.database.Cursor;

import androidx.activity.v_2;
import androidx.compose.foundation.e_2;
import androidx.room.w_2;

import com.gardarix.yonder.data.entity.search.word.SearchWordEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class SearchWordQueryCallable implements Callable {
  public final w_2 statement;

  public final SearchWordDaoImpl dao;

  public SearchWordQueryCallable(SearchWordDaoImpl dao, w_2 statement) {
    this.dao = dao;
    this.statement = statement;
  }

  @Override
  public final Object call() {
    final Cursor _cursor = e_2.J0(dao.database, statement,false);
    try {
      final int _cursorIndexOfRecentSearchWord = v_2.S(_cursor, "recent_search_word");
      final int _cursorIndexOfTimestamp = v_2.S(_cursor, "timestamp");
      // The list is presized to the cursor's row count, so an empty table yields an empty list
      // rather than null.
      final ArrayList _result = new ArrayList(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SearchWordEntity _item;
        final String _tmpRecentSearchWord;
        // SQL NULL in the word column maps to a null field instead of calling getString.
        if (_cursor.isNull(_cursorIndexOfRecentSearchWord)) {
          _tmpRecentSearchWord = null;
        } else {
          _tmpRecentSearchWord = _cursor.getString(_cursorIndexOfRecentSearchWord);
        }
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item = new SearchWordEntity(_tmpRecentSearchWord,_tmpTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed in the finally block, so it is released even if reading a row throws.
      _cursor.close();
    }
  }

  @Override
  public final void finalize() {
    statement.release();
  }
}
