/*
 * Maps the brightness and theme picker into fourteen slots and keeps the brightness slider enabled
 * only while the auto-brightness toggle is off. invalidateAll sets bit 2, and the next
 * executeBindings installs brightnessAutoListener on the toggle and sets the slider's enabled
 * state. When the user flips the toggle, the listener sets bit 1 and requests a rebind. The
 * following pass then rereads the toggle and updates the slider without installing the listener
 * again. After construction, the bits change only under the instance lock, including inside the
 * listener.
 */
package app.viewer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.slider.Slider;
import com.gardarix.yonder.feature.viewer.IdRes;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;

public final class ViewerThemeBinding extends ViewerThemeBaseBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The slider is missing from this table, so slot 1 comes from its binding tag during
        // mapBindings; the constructor clears that tag afterwards.
        sViewsWithIds.put(IdRes.brightness_icon, 2);
        sViewsWithIds.put(IdRes.viewer_brightness_auto, 3);
        sViewsWithIds.put(IdRes.scroll_theme_container, 4);
        sViewsWithIds.put(IdRes.viewer_theme_group, 5);
        sViewsWithIds.put(IdRes.viewer_theme_white, 6);
        sViewsWithIds.put(IdRes.viewer_theme_light_gray, 7);
        sViewsWithIds.put(IdRes.viewer_theme_dark_gray, 8);
        sViewsWithIds.put(IdRes.viewer_theme_black, 9);
        sViewsWithIds.put(IdRes.viewer_theme_night, 10);
        sViewsWithIds.put(IdRes.viewer_theme_yellow, 11);
        sViewsWithIds.put(IdRes.viewer_theme_green, 12);
        sViewsWithIds.put(IdRes.viewer_theme_dark_green, 13);
    }

    public final InverseBindingListener brightnessAutoListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            ViewerThemeBinding binding;
            // Locking on the outer binding keeps this update consistent with executeBindings,
            // which snapshots and clears the bits under the same lock.
            synchronized (ViewerThemeBinding.this) {
                binding = ViewerThemeBinding.this;
                binding.dirtyFlags |= 1;
            }
            binding.requestRebind();
        }
    };
    public long dirtyFlags;

    public ViewerThemeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private ViewerThemeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (HorizontalScrollView) bindings[4], (Slider) bindings[1], (ToggleButton) bindings[3], (MaterialRadioButton) bindings[9], (MaterialRadioButton) bindings[8], (MaterialRadioButton) bindings[13], (MaterialRadioButton) bindings[12], (RadioGroup) bindings[5], (MaterialRadioButton) bindings[7], (MaterialRadioButton) bindings[10], (MaterialRadioButton) bindings[6], (MaterialRadioButton) bindings[11]);
        dirtyFlags = -1L;
        ShapeableImageView brightnessIcon = (ShapeableImageView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.brightnessSlider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        boolean brightnessSliderEnable = false;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Either bit 1 (toggle changed) or bit 2 (full refresh) rederives the slider state. For
        // example, with flags 1, 1 & 3 = 1, and a checked toggle gives enabled false.
        if ((dirtyFlags & 3L) != 0L) {
            boolean checked = this.autoBrightnessToggle.isChecked();
            brightnessSliderEnable = !checked;
        }

        if ((dirtyFlags & 3L) != 0L) {
            this.brightnessSlider.setEnabled(brightnessSliderEnable);
        }
        // Only bit 2 attaches the listener again, so a toggle change (flags 1, where 1 & 2 = 0)
        // leaves the existing listener in place.
        if ((dirtyFlags & 2L) != 0L) {
            CompoundButton toggle = this.autoBrightnessToggle;
            InverseBindingListener listener = this.brightnessAutoListener;
            if (listener == null) {
                toggle.setOnCheckedChangeListener(null);
            } else {
                // setListeners installs an OnCheckedChangeListener that calls
                // brightnessAutoListener.onChange on every check change; the null argument means
                // no extra app listener is chained.
                CompoundButtonBindingAdapter.setListeners(toggle, null, listener);
            }
        }
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variableValue) {
        return true;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites the bits with 2, which runs both branches in executeBindings because 2 &
            // 3 and 2 & 2 are both nonzero.
            dirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

}
