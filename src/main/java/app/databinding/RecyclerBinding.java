package app.databinding;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the {@link RecyclerView} of a layout.
 */
public final class RecyclerBinding {
    /**
     * Only reference kept; this holder has no root view or dirty tracking.
     */
    public final RecyclerView recyclerView;

    /**
     * Main constructor.
     *
     * @param recyclerView      Recycler view of the layout
     */
    public RecyclerBinding(final RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
