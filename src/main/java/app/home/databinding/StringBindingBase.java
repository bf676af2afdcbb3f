/*
 * Abstract binding holding one text string; subclasses implement setText to store it and schedule
 * a rebind.
 */
package app.home.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class StringBindingBase extends ViewDataBinding {

    public static final int ROOT_LOCAL_ID = 0;
    public String text;

    public StringBindingBase(View view, Object bindables) {
        super(bindables, view, 0);
    }

    public abstract void setText(String text);
}
