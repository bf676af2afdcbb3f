package app.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;

/**
 * Starts the content's exit animation and passes the dismiss event to the snackbar when the
 * animation ends.
 */
public final class DismissAnimationListener extends AnimatorListenerAdapter {
	public final int dismissEvent;
	public final BaseTransientBottomBar snackbar;

	/**
	 * Creates a new instance of animation listener.
	 * @param snackbar a snackbar managing animation on
	 * @param dismissEvent a dismiss event to reference when this snackbar finished its animation
	 */
	public DismissAnimationListener(BaseTransientBottomBar snackbar, int dismissEvent) {
		super();
		this.snackbar = snackbar;
		this.dismissEvent = dismissEvent;
	}

	@Override
	public void onAnimationStart(Animator animator) {
		// The content's exit animation is started together with this animator and given the
		// duration b_3.
		snackbar.j.animateOut(snackbar.b_3);
	}

	@Override
	public void onAnimationEnd(Animator animator) {
		// The dismiss event reaches the snackbar only after the exit animation ends, so the
		// content has already finished its exit.
		snackbar.d(dismissEvent);
	}
}
