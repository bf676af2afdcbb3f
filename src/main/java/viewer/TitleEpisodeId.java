/*
 * Immutable key naming an episode within a title by two long ids. Equality and hashing use both
 * ids, so it works as a map or set key.
 */
package viewer;

public final class TitleEpisodeId {
    public final long episodeId;
    public final long titleId;

    public TitleEpisodeId(long j, long j2) {
        this.titleId = j;
        this.episodeId = j2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TitleEpisodeId)) {
            return false;
        }
        TitleEpisodeId titleEpisodeId = (TitleEpisodeId) obj;
        if (this.titleId != titleEpisodeId.titleId) {
            return false;
        }
        if (this.episodeId != titleEpisodeId.episodeId) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        long j = this.titleId;
        long j2 = this.episodeId;
        // Each long is folded to an int by XORing its high half onto its low half, then combined
        // with 31. titleId 1 and episodeId 2 give 31+2 = 33.
        return (((int) (j ^ (j >>> 32))) * 31) + ((int) (j2 ^ (j2 >>> 32)));
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("TitleEpisodeId(titleId=");
        sb.append(this.titleId);
        sb.append(", episodeId=");
        return android.support.v4.media.session.a_2.k(sb, this.episodeId, ')');
    }
}
