/*
 * Implements the search-word DAO over one RoomDatabase, whose statement adapters are all built in
 * the constructor. Insert, update, bulk insert and delete-all are each wrapped in a Callable and
 * passed with the database and continuation to e_2.c. observeAll instead passes the
 * SearchWordEntity table name and a query Callable to e_2.a. Insert and delete-all run their
 * statements inside an explicit begin, mark-successful, end transaction.
 */
package app.search.data;

import androidx.room.RoomDatabase;
import androidx.room.e_2;
import androidx.room.w_2;

import com.gardarix.yonder.data.entity.search.word.SearchWordEntity;

import java.util.TreeMap;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.j1_2;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;

public final class SearchWordDaoImpl implements SearchWordDao {
  public final RoomDatabase database;

  public final SearchWordInsertAdapter insertAdapter;

  public final DeleteAllSearchWordsStatement deleteAllAdapter;

  public SearchWordDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new SearchWordInsertAdapter(database);
    // The delete and update adapters are built but not kept.
    new SearchWordDeleteAdapter(database);
    new SearchWordUpdateAdapter(database);
    this.deleteAllAdapter = new DeleteAllSearchWordsStatement(database);
  }

  @Override
  public final Object insertRow(SearchWordEntity entity, Continuation continuation) {
    return e_2.c(database, new SearchWordInsertCallable(this, entity), continuation);
  }

  @Override
  public final Object updateRow(SearchWordEntity entity, Continuation continuation) {
    return e_2.c(database, () -> new SearchWordUpdateAdapter(database).e(entity), continuation);
  }

  @Override
  public final Object insertAll(ArrayList rows, Continuation continuation) {
    return e_2.c(database, () -> insertAdapter.f(rows), continuation);
  }

  @Override
  public final j1_2 observeAll() {
    final TreeMap<Integer, w_2> _statementTreeMap = w_2.i;
    // Rows come back newest first because they are ordered by timestamp descending.
    final w_2 _statement = w_2.a_2.a(0, "SELECT * FROM SearchWordEntity ORDER BY timestamp DESC");
    return e_2.a(database, new String[]{"SearchWordEntity"}, new SearchWordQueryCallable(this, _statement));
  }

  @Override
  public final Object deleteAll(Continuation<? super Unit> continuation) {
    return e_2.c(database, new Callable() {
      @Override
      public final Object call() {
        // The statement is acquired before the transaction and handed back in the finally block,
        // so it is returned even when the delete throws.
        final SupportSQLiteStatement _stmt = deleteAllAdapter.a();
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          // Marking success before endTransaction is what commits the delete; if
          // executeUpdateDelete throws, this step is skipped and endTransaction rolls the delete
          // back.
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteAllAdapter.c(_stmt);
        }
      }
    }, continuation);
  }
}
