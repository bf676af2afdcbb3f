/*
 * Iterates a long array front to back, tracking the next index in b. hasNext compares b with the
 * array length.
 */
package kotlin.jvm.internal;

import java.util.NoSuchElementException;

import kotlin.collections.LongIterator;

public final class g_2 extends LongIterator {
    public final long[] a;
    public int b;

    public g_2(long[] a) {
        this.a = a;
    }

    @Override
    public final boolean hasNext() {
        return this.b < this.a.length;
    }

    @Override
    public final long nextLong() {
        try {
            long[] array = this.a;
            int i = this.b;
            this.b = i + 1;
            return array[i];
        } catch (ArrayIndexOutOfBoundsException e) {
            // The decrement reverts the failed step, so b stays at the length and each later call
            // fails the same way.
            this.b--;
            throw new NoSuchElementException(e.getMessage());
        }
    }
}
