package app.util;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.lang.model.element.Modifier;

/**
 * Utility class for creating unmodifiable sets.
 */
public final class ImmutableSets {

    // Looks up the DEFAULT modifier; a runtime without it is ignored.
    static {
        try {
            // Only the lookup's outcome matters here; the result is discarded, and a runtime
            // without DEFAULT throws IllegalArgumentException, which is swallowed.
            Modifier.valueOf("DEFAULT");
        } catch (IllegalArgumentException e) {
        }
    }

    /**
     * Copies the given list into an unmodifiable set, keeping the list's order.
     * @param list the input list to copy
     * @param <E> list item type
     * @return an unmodifiable set of the given list
     */
    public static <E> Set<E> toUnmodifiableSet(List<E> list) {
        // A LinkedHashSet keeps first-seen order and drops later duplicates, so [b, a, b] gives
        // {b, a}.
        return Collections.unmodifiableSet(new LinkedHashSet<>(list));
    }
}
