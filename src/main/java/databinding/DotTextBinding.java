/*
 * Base binding for a row made of a dot view and a text view. The text is held as an Object, and
 * subclasses decide how to read it.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DotTextBinding extends ViewDataBinding {

    public final View dotView;

    public final TextView textView;

    public Object text;

    public DotTextBinding(Object bindingComponent, View root, View dotView, TextView textView) {
        super(bindingComponent, root, 0);
        this.dotView = dotView;
        this.textView = textView;
    }

}
