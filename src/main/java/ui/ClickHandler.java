/*
 * Forwards a view click to a callback with the position fixed at construction, so a separate
 * listener per item reports which item was tapped.
 */
package ui;

import android.view.View;

public final class ClickHandler implements View.OnClickListener {

    public final Callback callback;

    public final int position;

    public interface Callback {
        void onItemClick(int position);
    }

    public ClickHandler(Callback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        Callback callback = this.callback;
        callback.onItemClick(this.position);
    }
}
