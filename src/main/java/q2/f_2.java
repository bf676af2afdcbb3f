/*
 * Wraps a SupportSQLiteStatement so DAO code can hold one type. Every method forwards to delegate
 * with the same arguments and returns its result, adding no state or checks of its own.
 */
package q2;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * The app's own statement type under the shrunk name its DAOs use: a SupportSQLiteStatement that
 * hands every call to the statement Room compiled.
 */
public final class f_2 implements SupportSQLiteStatement {
  /**
   * Public, so callers can reach the wrapped statement directly.
   */
  public final SupportSQLiteStatement delegate;

  public f_2(SupportSQLiteStatement delegate) {
    this.delegate = delegate;
  }

  public static f_2 of(SupportSQLiteStatement statement) {
    // Returns an f_2 as is, so wrapping twice never stacks two forwarders.
    return statement instanceof f_2 ? (f_2) statement : new f_2(statement);
  }

  @Override public void execute() { delegate.execute(); }
  @Override public int executeUpdateDelete() { return delegate.executeUpdateDelete(); }
  @Override public long executeInsert() { return delegate.executeInsert(); }
  @Override public long simpleQueryForLong() { return delegate.simpleQueryForLong(); }
  @Override public String simpleQueryForString() { return delegate.simpleQueryForString(); }
  /**
   * Bind indexes are one-based, as in SQLite.
   */
  @Override public void bindNull(int index) { delegate.bindNull(index); }
  @Override public void bindLong(int index, long value) { delegate.bindLong(index, value); }
  @Override public void bindDouble(int index, double value) { delegate.bindDouble(index, value); }
  @Override public void bindString(int index, String value) { delegate.bindString(index, value); }
  @Override public void bindBlob(int index, byte[] value) { delegate.bindBlob(index, value); }
  @Override public void clearBindings() { delegate.clearBindings(); }
  /**
   * Closing closes the delegate; after that the wrapper must not be used.
   */
  @Override public void close() throws java.io.IOException { delegate.close(); }
}
