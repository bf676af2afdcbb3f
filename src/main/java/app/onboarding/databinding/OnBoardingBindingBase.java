/*
 * Base data-binding class for an onboarding layout with a save button, a progress indicator and a
 * genre list. It holds nullable saved and loading flags whose setters subclasses implement to
 * store the value and refresh the button and indicator.
 */
package app.onboarding.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class OnBoardingBindingBase extends ViewDataBinding {
	/**
	 * Null means unknown; the implementation hides the save button while this is null.
	 */
	@Nullable public Boolean saved;
	/**
	 * Handed as is, null included, to the progress indicator's visibility adapter.
	 */
	@Nullable public Boolean loading;
	@NonNull public final MaterialButton saveButton;
	@NonNull public final CircularProgressIndicator progressIndicator;
	@NonNull public final RecyclerView genreList;

	public abstract void setSaved(@Nullable Boolean saved);
	public abstract void setLoading(@Nullable Boolean loading);

	public OnBoardingBindingBase(
			@Nullable Object bindingComponent,
			@NonNull View root,
			@NonNull MaterialButton saveButton,
			@NonNull CircularProgressIndicator progressIndicator,
			@NonNull RecyclerView genreList
	) {
		super(bindingComponent, root, DEFAULT_VERSION);
		this.saveButton = saveButton;
		this.progressIndicator = progressIndicator;
		this.genreList = genreList;
	}

	public static final int DEFAULT_VERSION = 0;
}
