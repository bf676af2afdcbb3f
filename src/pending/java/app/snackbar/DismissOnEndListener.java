package app.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;

/**
 * Passes the dismiss event to the snackbar when the animation ends.
 */
public final class DismissOnEndListener extends AnimatorListenerAdapter {
	/**
	 * The event code is fixed at construction and passed unchanged to the snackbar when the
	 * animation ends.
	 */
	public final int dismissEvent;
	public final BaseTransientBottomBar snackbar;

	/**
	 * Creates a new instance of dismiss event listener.
	 * @param snackbar a snackbar on where the animation to take place
	 * @param dismissEvent a dismiss event to reference when this snackbar finished its animation
	 */
	public DismissOnEndListener(BaseTransientBottomBar snackbar, int dismissEvent) {
		super();
		this.snackbar = snackbar;
		this.dismissEvent = dismissEvent;
	}

	@Override
	public void onAnimationEnd(Animator animator) {
		// Only the end of the animation reports the dismissal; a start or repeat does nothing
		// here.
		snackbar.d(dismissEvent);
	}
}
