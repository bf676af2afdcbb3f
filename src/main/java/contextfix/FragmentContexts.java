package contextfix;

import android.content.Context;

import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Hilt's fragment getContext() fix flag: when the fix is disabled, a detached fragment keeps
 * returning its wrapped context.
 */
public final class FragmentContexts {
    private FragmentContexts() {
    }

    public static boolean isContextFixApplied(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }
}
