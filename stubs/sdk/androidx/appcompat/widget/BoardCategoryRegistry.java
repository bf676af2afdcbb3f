package androidx.appcompat.widget;

import java.util.HashMap;

import vi.BoardCategory;

/**
 * Stand-in for the notice SDK's board category table (a class of the LINE notice SDK, which is not
 * served, under this package name): the categories by type.
 */
public final class BoardCategoryRegistry {
    public static HashMap<String, BoardCategory> categories;

    private BoardCategoryRegistry() {
    }
}
