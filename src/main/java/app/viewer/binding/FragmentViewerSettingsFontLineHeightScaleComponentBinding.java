/*
 * Base binding of a viewer setting panel with two steppers, font scale and line spacing. Each
 * stepper has a decrease and an increase image button and texts for the current and total level.
 * An implementation supplies setViewModel and the binding work, and bind returns that
 * implementation for an inflated root.
 */
package app.viewer.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.gardarix.yonder.feature.viewer.ViewerLayoutIds;
import com.gardarix.yonder.feature.viewer.viewmodel.ViewerSettingViewModel;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Base binding of the font scale and line spacing steppers: a down and an up button and the
 * current and total level of each setting.
 */
public abstract class FragmentViewerSettingsFontLineHeightScaleComponentBinding extends ViewDataBinding {
    public final ShapeableImageView fontScaleDecreaseButton;
    public final ShapeableImageView fontScaleIncreaseButton;
    public final ShapeableImageView spaceScaleDecreaseButton;
    public final ShapeableImageView spaceScaleIncreaseButton;
    public final MaterialTextView fontScaleCurrentText;
    public final MaterialTextView spaceScaleCurrentText;
    public final MaterialTextView fontScaleTotalText;
    public final MaterialTextView spaceScaleTotalText;
    /**
     * Public and mutable; assigning it directly skips setViewModel and whatever the implementation
     * does there.
     */
    public ViewerSettingViewModel viewModel;

    /**
     * The four buttons come first, then both current texts, then both totals; implementations must
     * pass the views in this order.
     */
    protected FragmentViewerSettingsFontLineHeightScaleComponentBinding(Object bindingComponent, View root,
            ShapeableImageView fontScaleDecreaseButton, ShapeableImageView fontScaleIncreaseButton,
            ShapeableImageView spaceScaleDecreaseButton, ShapeableImageView spaceScaleIncreaseButton,
            MaterialTextView fontScaleCurrentText, MaterialTextView spaceScaleCurrentText,
            MaterialTextView fontScaleTotalText, MaterialTextView spaceScaleTotalText) {
        // Four observed flows: font count, font current, space count and space current.
        super(bindingComponent, root, 4);
        this.fontScaleDecreaseButton = fontScaleDecreaseButton;
        this.fontScaleIncreaseButton = fontScaleIncreaseButton;
        this.spaceScaleDecreaseButton = spaceScaleDecreaseButton;
        this.spaceScaleIncreaseButton = spaceScaleIncreaseButton;
        this.fontScaleCurrentText = fontScaleCurrentText;
        this.spaceScaleCurrentText = spaceScaleCurrentText;
        this.fontScaleTotalText = fontScaleTotalText;
        this.spaceScaleTotalText = spaceScaleTotalText;
    }

    public abstract void setViewModel(ViewerSettingViewModel viewModel);

    public static FragmentViewerSettingsFontLineHeightScaleComponentBinding bind(View view) {
        // Passes no component and the layout id; the library picks the class registered for that
        // layout.
        return (FragmentViewerSettingsFontLineHeightScaleComponentBinding) bind(null, view,
                ViewerLayoutIds.fragment_viewer_settings_font_line_height_scale_component);
    }
}
