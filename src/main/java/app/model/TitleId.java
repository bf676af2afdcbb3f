/*
 * Typed wrapper around a long title identifier; it never equals an EpisodeId holding the same
 * number, because equals requires a TitleId.
 */
package app.model;

public final class TitleId {
    public final long value;

    public TitleId(long id) {
        this.value = id;
    }

    @Override
    public final boolean equals(Object object) {
        boolean same = object instanceof TitleId && this.value == ((TitleId)object).value;
        return same;
    }

    @Override
    public final int hashCode() {
        long id = this.value;
        // For value -1 the unsigned high half equals the low half, so the XOR cancels and the hash
        // is 0.
        return (int)(id ^ id >>> 32);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("TitleId(id=");
        stringBuilder.append(this.value);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
