/*
 * Adapts a binding's internal callback to View.OnClickListener. Each click passes on the source id
 * fixed at construction together with the clicked view, so a single Listener can serve several
 * views told apart by those ids.
 */
package callback;

import android.view.View;

/**
 * A binding's click listener: hands each click of its view to the binding, with the source id that
 * tells the binding's listeners apart.
 */
public final class OnClickListener implements View.OnClickListener {
    public interface Listener {
        void _internalCallbackOnClick(int sourceId, View view);
    }

    public final Listener listener;

    public final int sourceId;

    public OnClickListener(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener._internalCallbackOnClick(sourceId, view);
    }
}
