package app.bits;

/**
 * Holds the two byte arrays of one block.
 */
public final class BytePair {
    /**
     * Holds the array reference as given; callers share it.
     */
    public final byte[] ec;
    public final byte[] dataBytes;

    public BytePair(final byte[] ecBytes, final byte[] dataBytes) {
        this.ec = ecBytes;
        this.dataBytes = dataBytes;
    }
}
