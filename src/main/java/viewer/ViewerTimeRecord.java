/*
 * Immutable triple of title id, episode id and active duration. All three longs take part in
 * equality, hashing and text output, so records differing only in duration are distinct.
 */
package viewer;

public final class ViewerTimeRecord {
    public final long activeDuration;
    public final long episodeId;
    public final long titleId;

    /**
     * Arguments run titleId, episodeId, activeDuration, the same order used by toString.
     */
    public ViewerTimeRecord(long j, long j2, long j3) {
        this.titleId = j;
        this.episodeId = j2;
        this.activeDuration = j3;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ViewerTimeRecord)) {
            return false;
        }
        ViewerTimeRecord viewerTimeRecord = (ViewerTimeRecord) obj;
        long j = viewerTimeRecord.titleId;
        long j2 = this.titleId;
        if (j2 != j) {
            return false;
        }
        if (this.episodeId != viewerTimeRecord.episodeId) {
            return false;
        }
        if (this.activeDuration != viewerTimeRecord.activeDuration) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        long j = this.titleId;
        long j2 = this.episodeId;
        // This is the partial hash of the two ids. titleId 1 and episodeId 2 give (31+2)*31 =
        // 1023, and an activeDuration of 5 then makes the final hash 1028.
        int i = ((((int) (j ^ (j >>> 32))) * 31) + ((int) (j2 ^ (j2 >>> 32)))) * 31;
        long j3 = this.activeDuration;
        return ((int) (j3 ^ (j3 >>> 32))) + i;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ViewerTimeRecord(titleId=");
        sb.append(this.titleId);
        sb.append(", episodeId=");
        sb.append(this.episodeId);
        sb.append(", activeDuration=");
        return android.support.v4.media.session.a_2.k(sb, this.activeDuration, ')');
    }
}
