/*
 * Immutable triple of comment, reply and total counts, with value equality over all three fields.
 */
package comment;

public final class CommentCount2 {
    public final int comment;
    public final int reply;
    public final int total;

    /**
     * Takes total before reply, unlike the field order. Passing the two in the wrong order would
     * still compile.
     */
    public CommentCount2(int comment, int total, int reply) {
        this.comment = comment;
        this.total = total;
        this.reply = reply;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof comment.CommentCount2)) {
            return false;
        }
        comment.CommentCount2 otherCount = (comment.CommentCount2) other;
        if (this.comment != otherCount.comment) {
            return false;
        }
        if (this.total != otherCount.total) {
            return false;
        }
        return this.reply == otherCount.reply;
    }

    @Override
    public int hashCode() {
        int result = this.comment;
        // For example, comment 2, total 5 and reply 3 give (2*31+5)*31+3 = 2080.
        return (((result * 31) + this.total) * 31) + this.reply;
    }

    @Override
    public String toString() {
        return "CommentCount(comment=" + this.comment + ", total=" + this.total + ", reply=" + this.reply + ')';
    }
}
