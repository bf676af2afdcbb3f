/*
 * Converts a stored recent-read entity into the title data that the screens display.
 */
package kotlin.jvm.internal;

/** A module instance the components are built with; it keeps no state. */
public class s_2 {

    /** A stored recent-read row as the home and library screens show it. */
    public app.home.recent.HomeRecentTitleData I(com.gardarix.yonder.data.entity.library.recent.RecentReadTitleEntity entity) {
        // A null title, user id, incremental episode name, badge list or genre list becomes an
        // empty string or list. The 0, false and trailing null arguments are the same for every
        // row, whatever the entity holds.
        return new app.home.recent.HomeRecentTitleData(entity.titleId, entity.title == null ? "" : entity.title,
                entity.userIdNo == null ? "" : entity.userIdNo, entity.episodeId, 0, entity.episodeName, entity.nextEpisodeId,
                entity.readComplete, entity.incrementalEpisodeName == null ? "" : entity.incrementalEpisodeName,
                entity.incrementalNextEpisodeName, entity.thumbnail, entity.promotionBadge,
                entity.stateBadges == null ? java.util.Collections.emptyList() : entity.stateBadges,
                entity.genres == null ? java.util.Collections.emptyList() : entity.genres, entity.readDate, false, null);
    }
}
