package ui.transition;

public final class FadeAndBoundsTransition extends TransitionGroup {
    public FadeAndBoundsTransition() {
        // Children are added as fade(2), bounds, then fade(1); keep this order when changing them.
        setOrdering(1);
        addTransition(new FadeTransition(2));
        addTransition(new BoundsTransition());
        addTransition(new FadeTransition(1));
    }
}
