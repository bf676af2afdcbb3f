/*
 * Abstract data-binding class for a settings layout whose one exposed view is its MaterialToolbar,
 * which the subclass constructor hands in and which is kept in a final field.
 */
package app.settings.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class ActivitySettingBinding extends ViewDataBinding {
    public final MaterialToolbar toolbar;

    public ActivitySettingBinding(Object obj, View view, MaterialToolbar materialToolbar) {
        super(obj, view, 0);
        this.toolbar = materialToolbar;
    }
}
