/*
 * Wraps a pooled Room query so callers bind arguments and read SQL through a single type that
 * forwards every call to it.
 */
package androidx.room;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.TreeMap;

/**
 * The app's own query type under the shrunk name its DAOs use: a pooled RoomSQLiteQuery, to which
 * every call is handed.
 */
public final class w_2 implements SupportSQLiteQuery, SupportSQLiteProgram {
  /** The pool the DAOs name; queries come from RoomSQLiteQuery's own pool. */
  public static final TreeMap<Integer, w_2> i = new TreeMap<>();

  public final RoomSQLiteQuery query;

  private w_2(RoomSQLiteQuery query) {
    this.query = query;
  }

  public static final class a_2 {
    private a_2() {
    }

    /** RoomSQLiteQuery.acquire(sql, argumentCount). */
    public static w_2 a(int argumentCount, String sql) {
      // Arguments come count first, reversed from acquire; the wrapped query is reused from Room's
      // pool, or made when none fits.
      return new w_2(RoomSQLiteQuery.acquire(sql, argumentCount));
    }
  }

  /**
   * After release the wrapped query goes back to the pool and may be handed to another caller, so
   * this wrapper must not be used again.
   */
  public void release() { query.release(); }
  @Override public String getSql() { return query.getSql(); }
  @Override public int getArgCount() { return query.getArgCount(); }
  @Override public void bindTo(SupportSQLiteProgram statement) { query.bindTo(statement); }
  @Override public void bindNull(int index) { query.bindNull(index); }
  /**
   * Indices start at 1, as in SQLite, and run up to the argument count.
   */
  @Override public void bindLong(int index, long value) { query.bindLong(index, value); }
  @Override public void bindDouble(int index, double value) { query.bindDouble(index, value); }
  @Override public void bindString(int index, String value) { query.bindString(index, value); }
  @Override public void bindBlob(int index, byte[] value) { query.bindBlob(index, value); }
  @Override public void clearBindings() { query.clearBindings(); }
  @Override public void close() { query.close(); }
}
