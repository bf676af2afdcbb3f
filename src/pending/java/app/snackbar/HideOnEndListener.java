package app.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;

/**
 * Notifies the snackbar when the animation ends.
 */
public final class HideOnEndListener extends AnimatorListenerAdapter {
	public final BaseTransientBottomBar snackbar;

	/**
	 * Creates a new instance of listener.
	 * @param snackbar a snackbar managing animation on
	 */
	public HideOnEndListener(BaseTransientBottomBar snackbar) {
		super();
		this.snackbar = snackbar;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// Only the end of the animation notifies the snackbar; nothing is done at start.
		snackbar.e();
	}
}
