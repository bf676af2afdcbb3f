package androidx.activity;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

/**
 * The app's own helper class under the shrunk name its callers use; each member calls the real
 * library.
 */
public final class v_2 {
  private v_2() {
  }

  /** Room's CursorUtil.getColumnIndexOrThrow. */
  public static int S(Cursor cursor, String name) {
    return CursorUtil.getColumnIndexOrThrow(cursor, name);
  }
}
