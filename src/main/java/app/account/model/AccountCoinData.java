/*
 * Immutable value holding three coin counts for an account, with equals, hashCode and toString all
 * based on the three fields.
 */
package app.account.model;

public final class AccountCoinData {
    public final long freeCount;
    public final long totalCount;
    public final long costCount;

    /**
     * Arguments come in the order total, cost, free, which differs from the field declaration
     * order, so positional callers must pass total first and free last.
     */
    public AccountCoinData(long totalCount, long costCount, long freeCount) {
        this.totalCount = totalCount;
        this.costCount = costCount;
        this.freeCount = freeCount;
    }

    @Override
    public final boolean equals(Object object) {
        if(this == object) {
            return true;
        }
        if(!(object instanceof AccountCoinData)) {
            return false;
        }
        AccountCoinData that = (AccountCoinData)object;
        if(this.totalCount != that.totalCount) {
            return false;
        }
        if(this.costCount != that.costCount) {
            return false;
        }
        if(this.freeCount != that.freeCount) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long total = this.totalCount;
        long cost = this.costCount;
        long free = this.freeCount;
        // Each long is folded to an int by XOR of its high and low 32 bits, then combined as
        // (total*31+cost)*31+free; for total 1, cost 2, free 3 this gives (31+2)*31+3 = 1026.
        return (((((int)(total ^ (total >>> (0x20)))) * 31) + (((int)(cost ^ (cost >>> (0x20)))))) * 31) + ((int)(free ^ (free >>> (0x20))));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AccountCoinData(totalCount=");
        sb.append(this.totalCount);
        sb.append(", costCount=");
        sb.append(this.costCount);
        sb.append(", freeCount=");
        sb.append(this.freeCount);
        sb.append(')');
        return sb.toString();
    }
}
