/*
 * Maps one recently viewed home entry to a library row state. It fills defaults for a missing
 * thumbnail or badge, passes name, genres and state badge names through, and stamps a viewed date
 * type with the current clock.
 */
package com.gardarix.yonder.feature.library.recent.model;

import com.gardarix.yonder.feature.common.uistate.PromotionBadge;
import com.gardarix.yonder.feature.common.uistate.StateBadge;

import feature.library.item.LibraryItemState;

import app.home.recent.HomeRecentTitleData;

import java.util.List;

import k0.c_2;


/**
 * Converts HomeRecentTitleData to LibraryItemState for recent
 */
public final class RecentItemMapper {

  public static final LibraryItemState toRecentItem(HomeRecentTitleData it) {
    String thumbnailUrl;
    PromotionBadge promotionBadge;

    String rawThumbnailUrl = it.thumbnailUrl;
    // A null thumbnail becomes an empty string, so the row state never holds null here.
    if (rawThumbnailUrl == null) {
      thumbnailUrl = "";
    } else {
      thumbnailUrl = rawThumbnailUrl;
    }
    String badgeName = it.promotionBadge;
    if (badgeName != null) {
      Object result;
      try {
        // valueOf needs an exact constant name. A name such as "xyz" throws, the result is then
        // not a PromotionBadge, and the badge becomes NONE.
        result = PromotionBadge.valueOf(badgeName);
      } catch (Throwable t) {
        result = c_2.g(t);
      }
      PromotionBadge fallback = PromotionBadge.NONE;
      promotionBadge = (PromotionBadge) (!(result instanceof PromotionBadge) ? fallback : result);
      if (promotionBadge == null) {
        promotionBadge = PromotionBadge.NONE;
      }
    } else {
      promotionBadge = PromotionBadge.NONE;
    }
    String name = it.name;
    // The genre list is passed on as the same object, not copied.
    StateBadge stateBadge = StateBadge.Companion.fromNames(it.stateBadges);
    List<String> list = it.genres;
    // The clock is read at mapping time, so mapping the same data twice can give different date
    // types.
    long currentTimeMillis = System.currentTimeMillis();
    long viewedAt = it.viewedAt;
    LibraryItemState.DateType dateType = new LibraryItemState.DateType.Viewed(viewedAt, currentTimeMillis);
    return new LibraryItemState(thumbnailUrl, promotionBadge, name, stateBadge, list, dateType, 0);
  }
}
