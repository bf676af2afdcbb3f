/*
 * Base binding for a layout with no views or variables beyond its root.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyBinding extends ViewDataBinding {

    public EmptyBinding(View root, Object bindingComponent) {
        super(bindingComponent, root, 0);
    }

}
