/*
 * A fragment component manager that exposes its component through a(). It also offers a static
 * helper for the activity behind a context and an entry point that matches a method name.
 */
package dagger.hilt.android.internal.managers;

import android.content.Context;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

/** Hilt's {@link FragmentComponentManager} as the fragments' bases call it. */
public class f_2 extends FragmentComponentManager implements ki.b {
    public f_2(Fragment fragment) {
        super(fragment);
    }

    @Override
    public Object a() {
        return generatedComponent();
    }

    /** The activity a fragment's context wraps. */
    public static Context c(Context context) {
        return findActivity(context);
    }

    /** Entry point of the activity component that gives the fragment component's builder. */
    public interface a_2 extends FragmentComponentManager.FragmentComponentBuilderEntryPoint {
        FragmentComponentBuilder handlerHolder();

        @Override
        default FragmentComponentBuilder fragmentComponentBuilder() {
            // Hilt asks for fragmentComponentBuilder, and the component implements handlerHolder,
            // which this forwards to.
            return handlerHolder();
        }
    }
}
