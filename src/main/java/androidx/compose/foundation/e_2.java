/*
 * Wraps Room cursor and trigger utilities and list builders, and maps a remote title to
 * recent-read update data.
 */
package androidx.compose.foundation;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * The app's own helper class under the shrunk name its callers use; each member calls the real
 * library.
 */
public class e_2 {
  /** Room's DBUtil.query. */
  public static Cursor J0(RoomDatabase db, SupportSQLiteQuery query, boolean maybeCopy) {
    // The null argument means no cancellation signal, so the query cannot be cancelled midway.
    return DBUtil.query(db, query, maybeCopy, null);
  }

  /** Room's DBUtil.dropFtsSyncTriggers. */
  public static void e0(SupportSQLiteDatabase db) {
    DBUtil.dropFtsSyncTriggers(db);
  }

  /** listOf(element). */
  public static <T> java.util.List<T> w0(T element) {
    return java.util.Collections.singletonList(element);
  }

  /** listOf(*elements). */
  @SafeVarargs
  public static <T> java.util.List<T> x0(T... elements) {
    // The list is fixed-size and backed by the passed array: set writes through to the array,
    // while add and remove throw UnsupportedOperationException.
    return java.util.Arrays.asList(elements);
  }

  /** The title metadata of a remote title, to update the user's recent-read row with. */
  public app.recentread.RecentReadTitleUpdateData y0(String userIdNo, com.gardarix.yonder.data.entity.common.TitleEntity title) {
    final java.util.List<String> genres = new java.util.ArrayList<>();
    // The main genre comes first, then the sub-genres in order: main "Drama" with subs "Romance"
    // and "Comedy" gives [Drama, Romance, Comedy].
    genres.add(title.getMainGenre().getName());
    for (com.gardarix.yonder.data.entity.common.GenreEntity genre : title.getSubGenres()) {
      genres.add(genre.getName());
    }
    // Only the first promotion badge is kept, and null is passed when there is none.
    return new app.recentread.RecentReadTitleUpdateData(userIdNo, title.getId(), title.getName(), title.getThumbnail().getSrc(),
        genres, title.getStateBadges(), title.getPromotionBadges().isEmpty() ? null : title.getPromotionBadges().get(0));
  }
}
