package app.settings.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the single license text view. LicenseBindingImpl fills it from views[1] under a ScrollView
 * root.
 */
public abstract class FragmentOpenSourceLicenseBinding extends ViewDataBinding {
    public final MaterialTextView textView;

    public FragmentOpenSourceLicenseBinding(Object obj, View view, MaterialTextView materialTextView) {
        super(obj, view, 0);
        this.textView = materialTextView;
    }

    public static final int NO_ID = 0;
}
