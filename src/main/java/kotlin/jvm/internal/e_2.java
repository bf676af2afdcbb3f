/*
 * Walks a float array from index 0 upward. Field b holds the next index, and hasNext holds while b
 * is below the array length.
 */
package kotlin.jvm.internal;

import java.util.NoSuchElementException;

import kotlin.collections.FloatIterator;

public final class e_2 extends FloatIterator {
    public final float[] a;
    public int b;

    public e_2(float[] a) {
        this.a = a;
    }

    @Override
    public final float nextFloat() {
        try {
            float[] array = this.a;
            int i = this.b;
            this.b = i + 1;
            return array[i];
        } catch (ArrayIndexOutOfBoundsException e) {
            // Rolls b back after an out-of-range read and turns the array error into
            // NoSuchElementException with the same message.
            this.b--;
            throw new NoSuchElementException(e.getMessage());
        }
    }

    @Override
    public final boolean hasNext() {
        return this.b < this.a.length;
    }
}
