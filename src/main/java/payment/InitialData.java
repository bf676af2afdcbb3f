/*
 * Immutable pipeline input that holds a title id and an episode id, with value equality over both.
 */
package payment;

import com.gardarix.yonder.domain.usecase.common.pipeline.PipeInput;

public final class InitialData implements PipeInput {

    public final long titleId;
    public final long episodeId;

    public InitialData(long titleId, long episodeId) {
        this.titleId = titleId;
        this.episodeId = episodeId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof InitialData)) return false;

        InitialData that = (InitialData) o;

        // Two instances are equal only when both ids match.
        if (titleId != that.titleId) return false;
        return episodeId == that.episodeId;

    }

    @Override
    public int hashCode() {
        // Folds each long into an int the way Long.hashCode does, then combines them with 31;
        // titleId 1 and episodeId 2 give 31 * 1 + 2 = 33.
        int result = (int) (titleId ^ (titleId >>> 32));
        result = 31 * result + (int) (episodeId ^ (episodeId >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return android.support.v4.media.session.a_2.k(new StringBuilder("InitialData(titleId=").append(titleId)
                .append(", episodeId="), episodeId, ')');
    }
}
