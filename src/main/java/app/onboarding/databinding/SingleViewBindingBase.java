/*
 * Base data-binding class for a layout with no bound views or variables, passing only the root and
 * component to the library base.
 */
package app.onboarding.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SingleViewBindingBase extends ViewDataBinding {
	public SingleViewBindingBase(@NonNull View root, @Nullable Object bindingComponent) {
		super(bindingComponent, root, DEFAULT_VERSION);
	}

	public static final int DEFAULT_VERSION = 0;
}
