/*
 * Collects elements into a presized list through a chainable add, keeping call order and
 * duplicates.
 */
package androidx.appcompat.app;

import java.util.ArrayList;

/**
 * Dagger's set builder: {@code a(element)} adds an element, the field {@code a} holds the
 * elements in the order added (the caller makes the set).
 */
public final class d0_2 {
    public final ArrayList<Object> a;

    /**
     * The second argument is not read.
     */
    public d0_2(int expectedSize, int unused) {
        a = new ArrayList<>(expectedSize);
    }

    public d0_2 a(Object element) {
        a.add(element);
        return this;
    }
}
