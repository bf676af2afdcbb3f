/*
 * Offers static shortcuts for reading a cursor column index, resolving a lazy view model store
 * owner, and mapping an episode entity.
 */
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
    // When the cursor lacks the column, Room throws IllegalArgumentException naming it rather than
    // returning -1.
    return CursorUtil.getColumnIndexOrThrow(cursor, name);
  }

  /** The view model store owner a {@code viewModels(ownerProducer)} delegate resolved lazily. */
  public static androidx.lifecycle.ViewModelStoreOwner n(kotlin.Lazy<?> owner) {
    // getValue runs the lazy initializer on first call; a value that is no owner fails with
    // ClassCastException.
    return (androidx.lifecycle.ViewModelStoreOwner) owner.getValue();
  }

  /** A closed episode of a title as the title detail lists it, with the number of closed episodes. */
  public static app.titledetail.Episode B0(com.gardarix.yonder.data.entity.common.EpisodeEntity entity, int totalCount) {
    return com.gardarix.yonder.data.repository.titledetail.EpisodeEntityMappingKt.toEpisode(entity, totalCount);
  }
}
