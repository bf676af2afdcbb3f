/*
 * Immutable value pairing a float scale value with a level index and a total level count.
 * Equality, hashing and text output all cover the three fields.
 */
package viewer;

public final class LevelWithScaleValue {
    public final int level;
    public final float value;
    public final int totalLevelSize;

    /**
     * The float comes first in the argument list even though level is declared first, so watch
     * argument order at call sites.
     */
    public LevelWithScaleValue(float value, int level, int totalLevelSize) {
        this.level = level;
        this.value = value;
        this.totalLevelSize = totalLevelSize;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LevelWithScaleValue)) {
            return false;
        }
        LevelWithScaleValue levelWithScaleValue = (LevelWithScaleValue) other;
        if (this.level != levelWithScaleValue.level) {
            return false;
        }
        // Float.compare makes NaN equal to itself and keeps 0.0 distinct from -0.0. This matches
        // Float.hashCode, so equal objects always hash alike.
        if (Float.compare(this.value, levelWithScaleValue.value) != 0) {
            return false;
        }
        if (this.totalLevelSize != levelWithScaleValue.totalLevelSize) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Example: level 1, value 0.0f and totalLevelSize 5 hash to (31+0)*31+5 = 966.
        return (this.level * 31 + Float.hashCode(this.value)) * 31 + this.totalLevelSize;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("LevelWithScaleValue(level=");
        sb.append(this.level);
        sb.append(", value=");
        sb.append(this.value);
        sb.append(", totalLevelSize=");
        return sb.append(this.totalLevelSize).append(')').toString();
    }
}
