package app.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;

/**
 * Animation listener to prepare entering animation from the start and ending it on completion.
 */
public final class EnterAnimationListener extends AnimatorListenerAdapter {
	public final BaseTransientBottomBar snackbar;

	/**
	 * Creates a new instance of enter animation listener.
	 * @param snackbar a snackbar that this delegate takes care of.
	 */
	public EnterAnimationListener(BaseTransientBottomBar snackbar) {
		super();
		this.snackbar = snackbar;
	}

	@Override
	public void onAnimationStart(Animator animator) {
		// The content starts its own animation with a delay of c minus a and a duration of a, so
		// it lines up with this animator.
		snackbar.j.animateIn(snackbar.c - snackbar.a, snackbar.a);
	}

	@Override
	public void onAnimationEnd(Animator animator) {
		// Called only once the enter animation has finished, never at its start.
		snackbar.e();
	}
}
