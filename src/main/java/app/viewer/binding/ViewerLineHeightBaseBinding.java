/*
 * Holds a radio group and four radio buttons for choosing a small, medium, large or custom line
 * height. It declares no variables, no observed fields and no bind or inflate helper.
 */
package app.viewer.binding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;

public abstract class ViewerLineHeightBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final MaterialRadioButton lineHeightSmall;
    public final RadioGroup lineHeightGroup;
    public final MaterialRadioButton lineHeightMedium;
    public final MaterialRadioButton lineHeightLarge;
    public final MaterialRadioButton lineHeightCustom;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Unlike the other base bindings here, this constructor takes the root first and the binding
     * component last; super still receives them in the usual order.
     */
    public ViewerLineHeightBaseBinding(View root, RadioGroup lineHeightGroupVal, MaterialRadioButton lineHeightSmallVal, MaterialRadioButton lineHeightMediumVal, MaterialRadioButton lineHeightLargeVal, MaterialRadioButton lineHeightCustomVal, Object bindingComponent) {
        super(bindingComponent, root, 0);
        lineHeightSmall = lineHeightSmallVal;
        lineHeightGroup = lineHeightGroupVal;
        lineHeightMedium = lineHeightMediumVal;
        lineHeightLarge = lineHeightLargeVal;
        lineHeightCustom = lineHeightCustomVal;
    }
}
