/*
 * Builds an insertion-ordered map by chained puts; a repeated key keeps its first place but takes
 * the latest value.
 */
package androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList;

import java.util.LinkedHashMap;

/** Dagger's map builder: {@code a(key, value)} puts an entry, the field {@code a} is the map. */
public final class c_2 {
    public final LinkedHashMap<Object, Object> a;

    public c_2(int expectedSize) {
        // An expected size of 12 gives capacity 17 (12 / 0.75 + 1); 2 gives 3.
        a = new LinkedHashMap<>(expectedSize < 3 ? expectedSize + 1 : (int) (expectedSize / 0.75F + 1.0F));
    }

    public c_2 a(Object key, Object value) {
        a.put(key, value);
        return this;
    }
}
