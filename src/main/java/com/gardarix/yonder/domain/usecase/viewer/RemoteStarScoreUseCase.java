/*
 * Sends a score for an episode id to the remote star score repository: callers pack both into
 * StarScoreParams, and execute unpacks them for putScore.
 */
package com.gardarix.yonder.domain.usecase.viewer;

import auth.model.AuthUser;
import com.gardarix.yonder.data.repository.viewer.RemoteStarScoreRepositoryImpl;
import com.gardarix.yonder.domain.core.SuspendableUseCase;
import kotlin.coroutines.Continuation;
import repository.StarScoreRepository;

public final class RemoteStarScoreUseCase extends SuspendableUseCase {

    public final StarScoreRepository starScoreRepository;

    public static final class StarScoreParams {
        public final long episodeId;

        public final float score;

        /**
         * Score comes first, the reverse of the field order; with int arguments a swap still
         * compiles, so new StarScoreParams(3, 42) means score 3.0 for episode 42.
         */
        public StarScoreParams(float score, long episodeId) {
            this.episodeId = episodeId;
            this.score = score;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof StarScoreParams)) {
                return false;
            }
            StarScoreParams starScoreParams = (StarScoreParams) obj;
            // Float.compare counts NaN equal to NaN and 0.0f unequal to -0.0f, which matches the
            // bit-based hash below.
            return this.episodeId == starScoreParams.episodeId && Float.compare(this.score, starScoreParams.score) == 0;
        }

        public final int hashCode() {
            long id = this.episodeId;
            // Example: episodeId 5 and score 4.0f give 5 * 31 + 1082130432 = 1082130587; the XOR
            // folds the id's high 32 bits into the low ones.
            return Float.floatToIntBits(this.score) + (((int) (id ^ (id >>> 32))) * 31);
        }

        public final String toString() {
            StringBuilder sb = new StringBuilder("Param(episodeId=");
            sb.append(this.episodeId);
            sb.append(", score=");
            return sb.append(this.score).append(')').toString();
        }
    }

    public RemoteStarScoreUseCase(RemoteStarScoreRepositoryImpl remoteStarScoreRepositoryImpl) {
        this.starScoreRepository = remoteStarScoreRepositoryImpl;
    }

    @Override // com.gardarix.yonder.domain.core.SuspendableUseCase
    public final Object execute(AuthUser authUser, Object obj, Continuation continuation) {
        StarScoreParams starScoreParams = (StarScoreParams) obj;
        // authUser is unused; obj must be a StarScoreParams or the cast throws.
        return ((RemoteStarScoreRepositoryImpl) this.starScoreRepository).putScore(starScoreParams.episodeId, starScoreParams.score, continuation);
    }
}
