/*
 * Abstract data binding with no variables, views or observed fields, so subclasses supply all
 * binding logic.
 */
package app.home.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyBindingBase extends ViewDataBinding {

    public static final int ROOT_LOCAL_ID = 0;

    public EmptyBindingBase(View view, Object bindables) {
        super(bindables, view, 0);
    }
}
