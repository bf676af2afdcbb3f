/*
 * Immutable value pairing a free-episode count with a number of days left; equality and hashing
 * use both fields.
 */
package app.model;

public final class CountdownDeal {
    public final int freeEpisodeCount;
    public final int leftDays;

    public CountdownDeal(int freeEpisodeCount, int leftDays) {
        this.freeEpisodeCount = freeEpisodeCount;
        this.leftDays = leftDays;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // The instanceof test also rejects null, and a CountdownDealInfo with the same numbers.
        if (!(object instanceof CountdownDeal)) {
            return false;
        }
        CountdownDeal other = (CountdownDeal)object;
        if (this.freeEpisodeCount != other.freeEpisodeCount) {
            return false;
        }
        return this.leftDays == other.leftDays;
    }

    @Override
    public final int hashCode() {
        // For example, 3 free episodes and 5 days give 3 * 31 + 5 = 98; equal objects hash the
        // same because both fields feed in.
        return this.freeEpisodeCount * 31 + this.leftDays;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("CountdownDeal(freeEpisodeCount=");
        stringBuilder.append(this.freeEpisodeCount);
        stringBuilder.append(", leftDays=");
        stringBuilder.append(this.leftDays);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
