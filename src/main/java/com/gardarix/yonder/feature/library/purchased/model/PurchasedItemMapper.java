/*
 * Builds the library row state for a purchased title. It copies the thumbnail source and name,
 * turns the badge name lists into badge values, flattens sub-genres to their names, and sets a
 * purchased date type only when a purchase date exists.
 */
package com.gardarix.yonder.feature.library.purchased.model;

import com.gardarix.yonder.feature.common.uistate.PromotionBadge;
import com.gardarix.yonder.feature.common.uistate.StateBadge;

import app.model.Genre;
import app.model.Title;

import feature.library.item.LibraryItemState;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class PurchasedItemMapper {
  public static final LibraryItemState toPurchasedItem(Title title) {
    String thumbnailUrl = title.getThumbnail().getSrc();
    PromotionBadge promotionBadge = PromotionBadge.Companion.fromNames(title.getPromotionBadges());
    String name = title.getName();
    StateBadge stateBadge = StateBadge.Companion.fromNames(title.getStateBadges());
    Iterable<Genre> subGenres = title.getSubGenres();
    // Starts with the sub-genre count as capacity when it is a collection, else 10. Names keep
    // source order, so sub-genres Action, Drama give [Action, Drama].
    ArrayList genreNameList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(subGenres, 10));
    for (Genre genre : subGenres) {
      genreNameList.add(genre.getName());
    }
    Number recentPurchaseDate = title.getRecentPurchaseDate();
    LibraryItemState.DateType dateType;
    // A null date gives the default date type; any other number is cut to a long.
    if (recentPurchaseDate != null) {
      long longValue = recentPurchaseDate.longValue();
      dateType = new LibraryItemState.DateType.Purchased(longValue);
    } else {
      dateType = LibraryItemState.DateType.Default.INSTANCE;
    }
    return new LibraryItemState(thumbnailUrl, promotionBadge, name, stateBadge, genreNameList, dateType, 0);
  }
}
