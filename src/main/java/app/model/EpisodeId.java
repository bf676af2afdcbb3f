/*
 * Typed wrapper around a long episode identifier, equal to another EpisodeId only when the values
 * match.
 */
package app.model;

public final class EpisodeId {
    public final long value;

    public EpisodeId(long id) {
        this.value = id;
    }

    @Override
    public final boolean equals(Object object) {
        boolean same = object instanceof EpisodeId && this.value == ((EpisodeId)object).value;
        return same;
    }

    @Override
    public final int hashCode() {
        long id = this.value;
        // Folds the high 32 bits into the low ones, as Long.hashCode does: value 2^32 + 5 hashes
        // to 1 ^ 5 = 4.
        return (int)(id ^ id >>> 32);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("EpisodeId(id=");
        stringBuilder.append(this.value);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
