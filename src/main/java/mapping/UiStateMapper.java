/*
 * Converts a domain Title into a LibraryItemState for a library item. It takes the thumbnail URL,
 * badges parsed from name lists, the title name, the sub-genre names and the most recent update
 * date.
 */
package mapping;

import app.model.Genre;
import app.model.Title;

import com.gardarix.yonder.feature.common.uistate.PromotionBadge;
import com.gardarix.yonder.feature.common.uistate.StateBadge;

import feature.library.item.LibraryItemState;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class UiStateMapper {

    public static final LibraryItemState toUiState(Title itemTitle) {
        String thumbnailUrl = itemTitle.getThumbnail().getSrc();
        PromotionBadge promotionBadge = PromotionBadge.Companion.fromNames(itemTitle.getPromotionBadges());
        String name = itemTitle.getName();
        StateBadge stateBadge = StateBadge.Companion.fromNames(itemTitle.getStateBadges());

        Iterable subGenres = itemTitle.getSubGenres();
        // Presizes the list to the sub-genre count when the iterable is a collection, otherwise to
        // 10. The names keep the sub-genre order.
        ArrayList genres = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(subGenres, 10));
        for (Genre genre : (Iterable<Genre>) subGenres) {
            genres.add(genre.getName());
        }
        // Wraps the most recent update date in the Updated date type.
        LibraryItemState.DateType.Updated dateType = new LibraryItemState.DateType.Updated(itemTitle.getRecentUpdatedDate());
        // The episode count keeps the state's default of 0.
        return new LibraryItemState(thumbnailUrl, promotionBadge, name, stateBadge, genres, dateType, 0);
    }
}
