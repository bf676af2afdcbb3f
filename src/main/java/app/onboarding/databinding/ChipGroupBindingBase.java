/*
 * Base data-binding class for a layout with a chip group and a title text, holding both views and
 * the current genre group state; subclasses implement setItem to store new state and refresh the
 * views.
 */
package app.onboarding.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textview.MaterialTextView;

import app.genre.GenreGroupUiState;

public abstract class ChipGroupBindingBase extends ViewDataBinding {
	/**
	 * Null until setItem runs; the subclass reads it during each rebind.
	 */
	@Nullable public GenreGroupUiState chipItem;
	@NonNull public final ChipGroup chipGroup;
	@NonNull public final MaterialTextView titleText;

	public ChipGroupBindingBase(
			@Nullable Object bindingComponent,
			@NonNull View root,
			@NonNull ChipGroup chipGroup,
			@NonNull MaterialTextView titleText
	) {
		super(bindingComponent, root, DEFAULT_VERSION);
		this.chipGroup = chipGroup;
		this.titleText = titleText;
	}

	public abstract void setItem(@Nullable GenreGroupUiState item);

	public static final int DEFAULT_VERSION = 0;
}
