/*
 * Immutable result holding one float average score, compared and hashed through its bit pattern.
 */
package viewer;

public final class PutStartScoreResult {
    public final float averageScore;

    public PutStartScoreResult(float f) {
        this.averageScore = f;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PutStartScoreResult)) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0. This is
        // consistent with the floatToIntBits hash below.
        if (Float.compare(this.averageScore, ((PutStartScoreResult) other).averageScore) == 0) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        return Float.floatToIntBits(this.averageScore);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("PutStartScoreResult(averageScore=");
        return sb.append(this.averageScore).append(')').toString();
    }
}
