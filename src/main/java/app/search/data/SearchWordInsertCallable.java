/*
 * Callable that inserts one search word inside a transaction and returns the long from
 * insertAdapter.h, boxed as an Object.
 */
package app.search.data;

import com.gardarix.yonder.data.entity.search.word.SearchWordEntity;

import java.util.concurrent.Callable;

public final class SearchWordInsertCallable implements Callable {
  public final SearchWordEntity entity;

  public final SearchWordDaoImpl dao;

  public SearchWordInsertCallable(SearchWordDaoImpl dao, SearchWordEntity entity) {
    this.dao = dao;
    this.entity = entity;
  }

  @Override
  public final Object call() {
    dao.database.beginTransaction();
    try {
      long _result = dao.insertAdapter.h(entity);
      // setTransactionSuccessful is reached only if h returns normally, so a failed insert is
      // rolled back by endTransaction in the finally block.
      dao.database.setTransactionSuccessful();
      return _result;
    } finally {
      dao.database.endTransaction();
    }
  }
}
