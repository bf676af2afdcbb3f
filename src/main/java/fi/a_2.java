/*
 * Reads whether Hilt's fragment context fix is disabled for a given context.
 */
package fi;

import android.content.Context;

import dagger.hilt.android.flags.FragmentGetContextFix;

import java.util.Set;

/** Hilt's FragmentGetContextFix flag. */
public final class a_2 {
    private a_2() {
    }

    /** Entry point that gives the flag's values. */
    public interface a_3 extends FragmentGetContextFix.FragmentGetContextFixEntryPoint {
        Set<Boolean> disableFragmentGetContextFix();

        @Override
        default Set<Boolean> getDisableFragmentGetContextFix() {
            return disableFragmentGetContextFix();
        }
    }

    public static boolean a(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }
}
