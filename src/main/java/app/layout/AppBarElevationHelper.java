/*
 * Builds a StateListAnimator that drives a view's elevation property from the view's drawable
 * state, then installs it on the view. The public method passes the view and target elevation to a
 * private builder. The builder reads the animation duration from a resource integer and registers
 * three state entries. StateListAnimator runs the first entry whose state set matches, so the
 * order of the entries decides the outcome.
 */
package app.layout;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.R;

public final class AppBarElevationHelper {
    public static final int[] STATE_LIST_ANIMATOR_ATTRS = {
            android.R.attr.stateListAnimator
    };

    /** Installs a state list animator that animates the view's elevation with its state. */
    public static void applyElevationStates(@NonNull View view, float elevationDip) {
        // Replaces any animator already set on the view, and each call builds a new one;
        // elevationDip reaches the animator unconverted.
        view.setStateListAnimator(
                overrideElevationForDefaultAnimator(view, elevationDip));
    }

    @NonNull
    private static StateListAnimator overrideElevationForDefaultAnimator(@NonNull View view,
                                                                         float elevationDip) {
        final Resources resources = view.getResources();
        final int duration = resources.getInteger(R.integer.app_bar_elevation_anim_duration);

        final StateListAnimator stateListAnimator = new StateListAnimator();

        // Enabled / liftable state
        final int[] statesLifted = {
                android.R.attr.state_enabled,
                R.attr.state_liftable,
                -R.attr.state_lifted
        };

        final ObjectAnimator lifted =
                ObjectAnimator.ofFloat(view, "elevation",
                        0
                ).setDuration(duration);
        // A minus sign means the state must be absent, so enabled, liftable and not lifted drops
        // elevation to 0.
        stateListAnimator.addState(statesLifted, lifted);

        // Enabled state
        final int[] statesDefault = {
                android.R.attr.state_enabled,
        };
        final ObjectAnimator def =
                ObjectAnimator.ofFloat(view, "elevation", elevationDip).setDuration(duration);
        // Enabled views that miss the first entry land here, e.g. liftable and lifted, and animate
        // to elevationDip.
        stateListAnimator.addState(statesDefault, def);

        // Disabled state
        final ObjectAnimator disabled =
                ObjectAnimator.ofFloat(view, "elevation", 0).setDuration(0);
        // The empty set matches any state, so a disabled view snaps to 0 with zero duration.
        stateListAnimator.addState(new int[0], disabled);

        return stateListAnimator;
    }
}
