/*
 * Immutable value with the same two fields as CountdownDeal but a separate type, so the two never
 * compare equal, even with identical numbers.
 */
package app.model;

public final class CountdownDealInfo {
    public final int freeEpisodeCount;
    public final int leftDays;

    public CountdownDealInfo(int freeEpisodeCount, int leftDays) {
        this.freeEpisodeCount = freeEpisodeCount;
        this.leftDays = leftDays;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof CountdownDealInfo)) {
            return false;
        }
        CountdownDealInfo other = (CountdownDealInfo)object;
        if (this.freeEpisodeCount != other.freeEpisodeCount) {
            return false;
        }
        return this.leftDays == other.leftDays;
    }

    @Override
    public final int hashCode() {
        // 2 episodes and 10 days give 2 * 31 + 10 = 72; a CountdownDeal with the same numbers
        // hashes the same but is still not equal.
        return this.freeEpisodeCount * 31 + this.leftDays;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("CountdownDealInfo(freeEpisodeCount=");
        stringBuilder.append(this.freeEpisodeCount);
        stringBuilder.append(", leftDays=");
        stringBuilder.append(this.leftDays);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
