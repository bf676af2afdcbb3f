/*
 * Iterates a char array in index order, keeping the next position in b. hasNext compares b with
 * the array length.
 */
package kotlin.jvm.internal;

import java.util.NoSuchElementException;

import kotlin.collections.CharIterator;

public final class c_2 extends CharIterator {
    public final char[] a;
    public int b;

    public c_2(char[] a) {
        this.a = a;
    }

    @Override
    public final char nextChar() {
        try {
            char[] array = this.a;
            int i = this.b;
            this.b = i + 1;
            return array[i];
        } catch (ArrayIndexOutOfBoundsException e) {
            // The decrement undoes the failed step, so b never passes the length and later hasNext
            // calls stay false.
            this.b--;
            throw new NoSuchElementException(e.getMessage());
        }
    }

    @Override
    public final boolean hasNext() {
        return this.b < this.a.length;
    }
}
