/*
 * Holds view handles for a layout on a ConstraintLayout root with a title, a description and, in
 * one variant, a footer. The two constructors fill different field sets. The second takes an
 * editable description and leaves footerText null, and neither constructor sets trailingView.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

public abstract class ConstrainedTextBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    /**
     * Typed Object, so callers must cast it; it is null when the second constructor was used.
     */
    public Object footerText;
    public final MaterialTextView titleText;
    public final TextView descriptionText;
    public Object trailingView;


    public ConstrainedTextBinding(Object bindingComponent, View root, ConstraintLayout rootLayout, MaterialTextView titleText, MaterialTextView descriptionText, MaterialTextView footerText) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.footerText = footerText;
    }

    public ConstrainedTextBinding(Object bindingComponent, View root, TextInputEditText descriptionText, ConstraintLayout rootLayout, MaterialTextView titleText) {
        super(bindingComponent, root, 0);
        this.descriptionText = descriptionText;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
    }
}
