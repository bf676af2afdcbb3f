/*
 * Holds the recycler view of a list layout for a concrete binding. It binds no variables and
 * reserves no observed-field slots.
 */
package app.viewer.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBindingBase extends ViewDataBinding {
    public static final int defaultIndex;

    public final RecyclerView recyclerView;

    static {
        defaultIndex = 0;
    }

    public RecyclerBindingBase(final Object _bindingComponent, final View _root,
            final RecyclerView recyclerView) {
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
    }
}
