/*
 * Holds the controls of a brightness and theme picker: a brightness slider, an auto-brightness
 * toggle, and a horizontally scrolling radio group of eight theme buttons. bind() turns an
 * inflated fragment_viewer_setting_bright_theme_component view into a binding through the
 * library's mapper. ViewerThemeBinding is the subclass that maps these views and links the toggle
 * to the slider. No observed field slots are reserved.
 */
package app.viewer.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;
import android.widget.ToggleButton;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.slider.Slider;

public abstract class ViewerThemeBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final Slider brightnessSlider;
    public final ToggleButton autoBrightnessToggle;
    public final MaterialRadioButton themeWhite;
    public final MaterialRadioButton themeLightGray;
    public final MaterialRadioButton themeDarkGray;
    public final MaterialRadioButton themeBlack;
    public final RadioGroup themeGroup;
    public final MaterialRadioButton themeNight;
    public final HorizontalScrollView themeScroll;
    public final MaterialRadioButton themeYellow;
    public final MaterialRadioButton themeDarkGreen;
    public final MaterialRadioButton themeGreen;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The theme buttons and group are taken in alphabetical order (black, dark gray, dark green,
     * green, group, light gray, night, white, yellow), not in field order. All eight buttons share
     * one type, so a swapped argument compiles and shows up only as the wrong button at runtime.
     */
    public ViewerThemeBaseBinding(Object bindingComponent, View root, HorizontalScrollView themeScrollVal, Slider brightnessSliderVal, ToggleButton autoBrightnessToggleVal, MaterialRadioButton themeBlackVal, MaterialRadioButton themeDarkGrayVal, MaterialRadioButton themeDarkGreenVal, MaterialRadioButton themeGreenVal, RadioGroup themeGroupVal, MaterialRadioButton themeLightGrayVal, MaterialRadioButton themeNightVal, MaterialRadioButton themeWhiteVal, MaterialRadioButton themeYellowVal) {
        super(bindingComponent, root, 0);
        themeScroll = themeScrollVal;
        brightnessSlider = brightnessSliderVal;
        autoBrightnessToggle = autoBrightnessToggleVal;
        themeBlack = themeBlackVal;
        themeDarkGray = themeDarkGrayVal;
        themeDarkGreen = themeDarkGreenVal;
        themeGreen = themeGreenVal;
        themeGroup = themeGroupVal;
        themeLightGray = themeLightGrayVal;
        themeNight = themeNightVal;
        themeWhite = themeWhiteVal;
        themeYellow = themeYellowVal;
    }

    /**
     * Binds an inflated fragment_viewer_setting_bright_theme_component view through the app's binder mapper.
     */
    public static ViewerThemeBaseBinding bind(android.view.View view) {
        return (ViewerThemeBaseBinding) androidx.databinding.ViewDataBinding.bind(null, view,
                com.gardarix.yonder.feature.viewer.ViewerLayoutIds.fragment_viewer_setting_bright_theme_component);
    }
}
