/*
 * Declares the views of a brightness and theme settings panel, together with five binding
 * variables: brightness, auto-brightness, night theme, system font and a ViewerSettingViewModel.
 * The constructor stores only views. Each variable field starts null and is filled through its
 * abstract setter, which a concrete subclass implements.
 */
package app.viewer.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.feature.viewer.viewmodel.ViewerSettingViewModel;

public abstract class ViewerBrightnessBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    /**
     * This is a boxed Integer, so it can be null before setBrightness runs.
     */
    public Integer brightness;
    public final MaterialTextView brightnessLabel;
    public final Slider brightnessSlider;
    public Boolean autoBrightness;
    public final Group autoBrightnessGroup;
    public final ConstraintLayout settingsContainer;
    public final MaterialTextView settingsTitle;
    public final ShapeableImageView themeBrightnessHigh;
    public final ShapeableImageView themeBrightnessLow;
    public Boolean nightTheme;
    public final ShapeableImageView themeIconLeft;
    public final ShapeableImageView themeIconRight;
    public ViewerSettingViewModel viewModel;
    public Boolean useSystemFont;

    static {
        DEFAULT_VALUE = 0;
    }

    public ViewerBrightnessBaseBinding(Object bindingComponent, View root, ShapeableImageView themeBrightnessLowVal, ShapeableImageView themeBrightnessHighVal, ShapeableImageView themeIconLeftVal, ShapeableImageView themeIconRightVal, Slider brightnessSliderVal, MaterialTextView brightnessLabelVal, Group autoBrightnessGroupVal, ConstraintLayout settingsContainerVal, MaterialTextView settingsTitleVal) {
        // The 2 is the number of local observable field slots the base ViewDataBinding allocates;
        // a subclass that observes more objects needs a larger count.
        super(bindingComponent, root, 2);
        themeBrightnessLow = themeBrightnessLowVal;
        themeBrightnessHigh = themeBrightnessHighVal;
        themeIconLeft = themeIconLeftVal;
        themeIconRight = themeIconRightVal;
        brightnessSlider = brightnessSliderVal;
        brightnessLabel = brightnessLabelVal;
        autoBrightnessGroup = autoBrightnessGroupVal;
        settingsContainer = settingsContainerVal;
        settingsTitle = settingsTitleVal;
    }

    /**
     * Subclasses implement each setter, and the public variable fields above are where the values
     * are stored.
     */
    public abstract void setBrightness(Integer brightness);

    public abstract void setAutoBrightness(Boolean autoBrightness);

    public abstract void setNightTheme(Boolean nightTheme);

    public abstract void setUseSystemFont(Boolean useSystemFont);

    public abstract void setViewModel(ViewerSettingViewModel viewModel);
}
