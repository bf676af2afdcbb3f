/*
 * Forwards a view click to a callback together with the position fixed at construction, so one
 * callback can serve many views and still tell which one was clicked.
 */
package app.click;

import android.view.View;

import androidx.annotation.NonNull;

public final class PositionClickListener implements View.OnClickListener {
	@NonNull public final Callback callback;
	public final int position;

	@Override
	public final void onClick(@NonNull View v) {
		callback.onPositionClicked(position);
	}

	public PositionClickListener(@NonNull Callback callback, int position) {
		super();
		this.callback = callback;
		this.position = position;
	}

	public interface Callback {
		void onPositionClicked(int position);
	}
}
