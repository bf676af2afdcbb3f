/*
 * Runs its transitions one after another, because ordering 1 is sequential: first fade out, then
 * the bounds change, then fade in.
 */
package ui.transition;

import androidx.transition.ChangeBounds;
import androidx.transition.Fade;
import androidx.transition.TransitionSet;

public final class FadeAndBoundsTransition extends TransitionSet {
    public FadeAndBoundsTransition() {
        setOrdering(1);
        addTransition(new Fade(2));
        addTransition(new ChangeBounds());
        addTransition(new Fade(1));
    }
}
