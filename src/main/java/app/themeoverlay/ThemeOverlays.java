/*
 * Wraps a context in the theme overlay named by the material overlay attribute, resolved from the
 * attribute set, default style attribute and default style resource. With no overlay, or a context
 * already wrapping that overlay, the original context is returned; otherwise the new wrapper also
 * reapplies the layout's own android:theme or app theme, so a theme set on the layout wins over
 * the overlay.
 */
package app.themeoverlay;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.appcompat.view.ContextThemeWrapper;

public final class ThemeOverlays {

	public static final int[] overlayAttrs = new int[]{com.google.android.material.R.attr.materialThemeOverlay};
	public static final int[] themeAttrs = new int[]{
			android.R.attr.theme,
			androidx.appcompat.R.attr.theme
	};

	@NonNull
	public static Context wrapWithOverlayTheme(
			@NonNull Context context,
			@Nullable AttributeSet attributeSet,
			int defStyleAttr,
			int defStyleRes
	) {
		// apply theme overlay
		final TypedArray overlay = context.obtainStyledAttributes(attributeSet, overlayAttrs, defStyleAttr, defStyleRes);

		// 0 is the default when the attribute is unset, which the check below treats as no
		// overlay.
		final int themeOverlayResId = overlay.getResourceId(0, 0);
		overlay.recycle();

		// the overlay is not added again if the context already wraps it
		final boolean alreadyWrapped = context instanceof ContextThemeWrapper && ((ContextThemeWrapper) context).getThemeResId() == themeOverlayResId;
		if (themeOverlayResId == 0 || alreadyWrapped) {
			return context;
		}

		@NonNull final ContextThemeWrapper contextWrapper = new ContextThemeWrapper(context, themeOverlayResId);

		// apply theme defined on layout
		final TypedArray theme = context.obtainStyledAttributes(attributeSet, themeAttrs);

		// Indexes follow the order of themeAttrs: 0 is android:theme, 1 is the appcompat theme
		// attribute.
		final int themeAttrResId = theme.getResourceId(0, 0);
		final int themeResId = theme.getResourceId(1, 0);
		theme.recycle();

		// 'android:theme' takes precedence over the theme attribute
		final int resId = themeAttrResId != 0 ? themeAttrResId : themeResId;
		if (resId != 0) {
			// Passing true forces the layout theme's values to replace those from the overlay.
			contextWrapper.getTheme().applyStyle(resId, true);
		}

		return contextWrapper;
	}
}
