/*
 * Immutable record of a gift box: its id, whether it has been received, and a pass count; equality
 * and hashing use all three.
 */
package app.model;

public final class GiftBox {
    public final long giftBoxId;
    public final boolean isReceived;
    public final int passCount;

    /**
     * The constructor takes passCount first, unlike the field order, so arguments go in as count,
     * id, flag.
     */
    public GiftBox(int passCount, long giftBoxId, boolean isReceived) {
        this.giftBoxId = giftBoxId;
        this.isReceived = isReceived;
        this.passCount = passCount;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof GiftBox)) {
            return false;
        }
        GiftBox other = (GiftBox)object;
        if (this.giftBoxId != other.giftBoxId) {
            return false;
        }
        if (this.isReceived != other.isReceived) {
            return false;
        }
        return this.passCount == other.passCount;
    }

    @Override
    public final int hashCode() {
        long id = this.giftBoxId;
        int received = this.isReceived ? 1 : 0;
        if (received != 0) {
            received = 1;
        }
        int idHash = (int)(id ^ id >>> 32);
        // The id is folded to an int first. Worked example: id 7, received, 2 passes gives (7 * 31
        // + 1) * 31 + 2 = 6760.
        return (idHash * 31 + received) * 31 + this.passCount;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("GiftBox(giftBoxId=");
        stringBuilder.append(this.giftBoxId);
        stringBuilder.append(", isReceived=");
        stringBuilder.append(this.isReceived);
        stringBuilder.append(", passCount=");
        stringBuilder.append(this.passCount);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
