/*
 * Abstract binding for a row that pairs a title text view with an AdjustableSwitchCompat toggle.
 * Subclasses keep the nullable checked value and apply it when setChecked is called.
 */
package app.settings.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.feature.common.view.AdjustableSwitchCompat;

public abstract class BindingBase extends ViewDataBinding {
    public Boolean checked;
    public final MaterialTextView titleView;
    public final AdjustableSwitchCompat toggleView;

    public abstract void setChecked(Boolean checked);

    public BindingBase(Object obj, View view, MaterialTextView materialTextView, AdjustableSwitchCompat adjustableSwitchCompat) {
        // Passes zero local observable fields, so checked is a plain field that the binding does
        // not observe.
        super(obj, view, 0);
        this.titleView = materialTextView;
        this.toggleView = adjustableSwitchCompat;
    }

    public static final int NO_ID = 0;
}
