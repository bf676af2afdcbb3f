/*
 * Immutable record of a title id with its total and expired episode counts. equals, hashCode and
 * toString all use the same three fields, so it behaves as a value key.
 */
package download;

public final class DownloadTitleExpirationInfoEntity {
    public final int episodeCount;
    public final int expiredEpisodeCount;
    public final long titleId;

    public DownloadTitleExpirationInfoEntity(long j, int i, int i2) {
        this.titleId = j;
        this.episodeCount = i;
        this.expiredEpisodeCount = i2;
    }

    /**
     * Fields compare by plain value. An object of another class is never equal, even if it holds
     * the same numbers.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DownloadTitleExpirationInfoEntity)) {
            return false;
        }
        DownloadTitleExpirationInfoEntity entity = (DownloadTitleExpirationInfoEntity) obj;
        long j = entity.titleId;
        long j2 = this.titleId;
        if (j2 != j) {
            return false;
        }
        if (this.episodeCount != entity.episodeCount) {
            return false;
        }
        if (this.expiredEpisodeCount != entity.expiredEpisodeCount) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        long j = this.titleId;
        // Uses the usual 31-multiplier chain. titleId 1, episodeCount 3 and expiredEpisodeCount 2
        // give ((1*31)+3)*31+2 = 1056.
        return ((this.episodeCount + (((int) (j ^ (j >>> 32))) * 31)) * 31) + this.expiredEpisodeCount;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("DownloadTitleExpirationInfoEntity(titleId=");
        sb.append(this.titleId);
        sb.append(", episodeCount=");
        sb.append(this.episodeCount);
        sb.append(", expiredEpisodeCount=");
        return sb.append(this.expiredEpisodeCount).append(')').toString();
    }
}
