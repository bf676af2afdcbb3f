/*
 * Holds the header row's root layout and an int kind, both fixed at construction.
 */
package includes;

import android.widget.LinearLayout;

/**
 * The settings screen's included header row: holds its root view.
 */
public final class HeaderBinding {
    public final LinearLayout root;
    public final int kind;

    public HeaderBinding(LinearLayout root, int kind) {
        this.root = root;
        this.kind = kind;
    }
}
