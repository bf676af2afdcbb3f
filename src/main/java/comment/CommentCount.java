/*
 * Immutable holder of one int comment count. Two instances are equal exactly when their counts
 * match.
 */
package comment;

public final class CommentCount {
    public final int count;

    public CommentCount(int count) {
        this.count = count;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof comment.CommentCount)) {
            return false;
        }
        return this.count == ((comment.CommentCount) other).count;
    }

    @Override
    public int hashCode() {
        // The count itself serves as the hash, so equal counts always hash alike.
        return this.count;
    }

    @Override
    public String toString() {
        return "CommentCountResult(count=" + this.count + ')';
    }
}
