/*
 * Immutable pair of two ints, first and second, with no other behavior.
 */
package size;

public final class IntSize {
    public final int first;
    public final int second;

    public IntSize(int i, int i2) {
        this.first = i;
        this.second = i2;
    }
}
