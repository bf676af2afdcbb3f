/*
 * Runs inserts, updates and deletes through one reusable compiled statement. Every execute path
 * acquires it, binds through d (which defaults to bind), runs it and releases it in finally. kind
 * matters only in f; e always updates or deletes, and h always inserts.
 */
package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

import q2.f_2;

/**
 * The app's own entity adapter base under the shrunk name its DAOs use: one shared statement
 * (Room's SharedSQLiteStatement) that inserts ({@code kind} 1) or deletes/updates ({@code kind} 0)
 * entities; {@link #b()} gives the SQL and {@link #d} binds one entity.
 */
public abstract class h_2 extends SharedSQLiteStatement {
  public final int kind;

  public h_2(RoomDatabase database, int kind) {
    super(database);
    this.kind = kind;
  }

  /** The statement's SQL; adapters override this or createQuery(). */
  public String b() {
    return null;
  }

  /** Binds one entity's columns. */
  public void d(f_2 statement, Object entity) {
    bind(statement, entity);
  }

  /** Binds the entity's values; adapters override this or d(). */
  public void bind(SupportSQLiteStatement statement, Object entity) {
  }

  @Override
  protected String createQuery() {
    return b();
  }

  /** Acquires the shared statement. */
  public f_2 a() {
    return f_2.of(acquire());
  }

  /** Releases the shared statement. */
  public void c(SupportSQLiteStatement statement) {
    // Only the object acquire returned frees the shared statement, so a wrapper is unwrapped to
    // its delegate first; otherwise each later acquire would compile a new statement.
    release(statement instanceof f_2 ? ((f_2) statement).delegate : statement);
  }

  /** Deletes or updates one entity; returns the rows changed. */
  public int e(Object entity) {
    final f_2 statement = a();
    try {
      d(statement, entity);
      return statement.executeUpdateDelete();
    } finally {
      c(statement);
    }
  }

  /**
   * For an insert adapter inserts one entity or every entity of an iterable; for an update or
   * delete adapter handles them. Returns the rows changed (updates) or the last row id (inserts).
   */
  public long f(Object entities) {
    // A lone entity is wrapped as a one-item list; arrays are not Iterable and count as one
    // entity.
    final Iterable<?> items = entities instanceof Iterable
        ? (Iterable<?>) entities : java.util.Collections.singletonList(entities);
    final f_2 statement = a();
    long total = 0;
    try {
      for (Object item : items) {
        d(statement, item);
        if (kind == 1) {
          // Inserts overwrite total, so the result is the last row id: ids 7 then 8 give 8, while
          // three updates changing one row each give 3. An empty iterable returns 0 with nothing
          // run.
          total = statement.executeInsert();
        } else {
          total += statement.executeUpdateDelete();
        }
      }
      return total;
    } finally {
      c(statement);
    }
  }

  /** Inserts one entity and returns its row id. */
  public long h(Object entity) {
    final f_2 statement = a();
    try {
      d(statement, entity);
      return statement.executeInsert();
    } finally {
      c(statement);
    }
  }

  /** Room's names for the same work: update/delete one entity, insert one or several. */
  public int handle(Object entity) {
    return e(entity);
  }

  public long insertAndReturnId(Object entity) {
    return h(entity);
  }

  public long[] insertAndReturnIdsArray(Object entities) {
    final Iterable<?> items = entities instanceof Iterable
        ? (Iterable<?>) entities : java.util.Collections.singletonList(entities);
    final java.util.List<Long> ids = new java.util.ArrayList<>();
    for (Object item : items) {
      // Each item acquires and releases the statement on its own through h, and the ids keep
      // iteration order.
      ids.add(h(item));
    }
    final long[] result = new long[ids.size()];
    for (int i = 0; i < result.length; i++) {
      result[i] = ids.get(i);
    }
    return result;
  }
}
