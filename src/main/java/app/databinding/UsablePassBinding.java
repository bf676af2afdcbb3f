/*
 * Abstract binding for a row holding a CheckBox and a text view, with no variables and no observed
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class UsablePassBinding extends ViewDataBinding {
    public static final int NO_ID = 0;
    public final CheckBox checkBox;
    public final MaterialTextView textView;

    public UsablePassBinding(Object obj, View view, CheckBox checkBox2, MaterialTextView textView2) {
        super(obj, view, 0);
        this.checkBox = checkBox2;
        this.textView = textView2;
    }
}
