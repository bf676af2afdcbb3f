/*
 * Shows the balloon text view while an animation runs and removes it from the layout when the
 * animation ends; repeats leave it unchanged.
 */
package com.gardarix.yonder.feature.viewer.fragment;

import android.view.View;
import android.view.animation.Animation;

/**
 * Handles balloon text view visibility based on animation state.
 */
public final class VisibilityAnimationListener implements Animation.AnimationListener {
    public final ViewerBalloonTextView balloonTextView;

public VisibilityAnimationListener(ViewerBalloonTextView balloonTextView) {
this.balloonTextView = balloonTextView;
}

@Override
public final void onAnimationStart(Animation animation) {
balloonTextView.setVisibility(View.VISIBLE);
}

@Override
public final void onAnimationEnd(Animation animation) {
// The listener uses GONE rather than INVISIBLE, so the view takes up no space once the animation
// ends.
balloonTextView.setVisibility(View.GONE);
}

@Override
public final void onAnimationRepeat(Animation animation) {
// Not used.
}
}
