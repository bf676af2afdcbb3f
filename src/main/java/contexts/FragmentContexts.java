/*
 * Every method returns Hilt's isFragmentGetContextFixDisabled for the given context. The names
 * differ but the result is always the same value, so the fragment bases may call whichever one
 * they use.
 */
package contexts;

import android.content.Context;

import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Hilt's fragment {@code getContext()} fix flag ({@link FragmentGetContextFix#isFragmentGetContextFixDisabled}) under
 * the names that the app's Hilt fragment bases read it by: each base keeps returning its context wrapper after
 * detach when the flag is set.
 */
public final class FragmentContexts {
    /**
     * No instances: the class holds only static helpers.
     */
    private FragmentContexts() {
    }

    public static boolean isContextFixEnabled(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }

    public static boolean isContextFixApplied(Context context) {
        // This method and the six that follow all go through isContextFixEnabled, so they share a
        // single source.
        return isContextFixEnabled(context);
    }

    public static boolean isFallbackDisabled(Context context) {
        return isContextFixEnabled(context);
    }

    public static boolean isHiltContext(Context context) {
        return isContextFixEnabled(context);
    }

    public static boolean shouldKeepContext(Context context) {
        return isContextFixEnabled(context);
    }

    public static boolean isBaseContext(Context context) {
        return isContextFixEnabled(context);
    }

    public static boolean getHiltContext(Context context) {
        return isContextFixEnabled(context);
    }

    public static boolean hasParentContext(Context context) {
        return isContextFixEnabled(context);
    }
}
