/*
 * Abstract binding that holds a single text view, declaring no variables and no observed fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class TextOnlyBinding extends ViewDataBinding {
    public static final int NO_ID = 0;
    public final MaterialTextView label;

    public TextOnlyBinding(Object obj, View view, MaterialTextView label2) {
        super(obj, view, 0);
        this.label = label2;
    }
}
