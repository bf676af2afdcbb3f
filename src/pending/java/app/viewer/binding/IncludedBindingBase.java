package app.viewer.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.gardarix.yonder.feature.common.databinding.NetworkErrorBindingBase;

/**
 * Wraps a layout that includes a network error binding.
 */
public abstract class IncludedBindingBase extends ViewDataBinding {
    public static final int defaultIndex;

    public final NetworkErrorBindingBase includedBinding;

    static {
        defaultIndex = 0;
    }

    public IncludedBindingBase(final Object _bindingComponent, final View _root,
            final NetworkErrorBindingBase includedBinding) {
        // One observable local field is reserved here, unlike the other bases, which pass 0.
        super(_bindingComponent, _root, 1);
        this.includedBinding = includedBinding;
    }

    /**
     * Binds an inflated fragment_error_layout view through the app's binder mapper.
     */
    public static IncludedBindingBase bind(android.view.View view) {
        return (IncludedBindingBase) androidx.databinding.ViewDataBinding.bind(null, view,
                com.gardarix.yonder.feature.viewer.ViewerLayoutIds.fragment_error_layout);
    }
}
