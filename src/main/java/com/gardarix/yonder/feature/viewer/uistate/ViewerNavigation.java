/*
 * Models where the viewer navigates: an exit singleton that carries no data, and a move to another
 * episode that carries its id.
 */
package com.gardarix.yonder.feature.viewer.uistate;

public abstract class ViewerNavigation {

    public static final class ExitNavigation extends ViewerNavigation {
        public static final ViewerNavigation.ExitNavigation INSTANCE = new ViewerNavigation.ExitNavigation();
    }

    public static final class NavigateEpisode extends ViewerNavigation {
        public final long episodeId;

        public NavigateEpisode(long episodeId) {
            this.episodeId = episodeId;
        }

        @Override
        public final String toString() {
            return android.support.v4.media.session.a_2.l(new StringBuilder("NavigateEpisode(episodeId="), this.episodeId, ")");
        }

        @Override
        public final boolean equals(Object o) {
            // Equality rests only on episodeId, so two events for the same episode are equal;
            // hashCode hashes that same id to keep the equals contract.
            if (this == o) return true;
            if (!(o instanceof ViewerNavigation.NavigateEpisode)) return false;

            NavigateEpisode other = (NavigateEpisode) o;
            return episodeId == other.episodeId;
        }

        @Override
        public final int hashCode() {
            return Long.hashCode(episodeId);
        }
    }
}
