/*
 * Binds the saved and loading flags to the onboarding save button and progress indicator. Each
 * setter stores its value, sets its dirty bit (1 for saved, 2 for loading) and requests a rebind,
 * and invalidateAll sets bit 4. executeBindings takes and clears the bits under the lock, derives
 * the button text and visibility when saved or an invalidation is pending, and forwards loading to
 * the indicator's visibility when loading or an invalidation is pending.
 */
package app.onboarding.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.gardarix.yonder.feature.common.StringResources;
import com.gardarix.yonder.feature.common.databinding.ViewBindingAdapters;


import onboardres.ViewIds;
import adapters.TextBindingAdapter;

public final class OnBoardingBindingImpl extends OnBoardingBindingBase {

	public static final SparseIntArray viewIdMap = new SparseIntArray();

	static {
		// The genre list is found by id into slot 3; the button and indicator sit in slots 1 and
		// 2.
		viewIdMap.put(ViewIds.rv_genre_group, 3);
	}

	/**
	 * All bits are set at first; the constructor's invalidateAll replaces this with 4.
	 */
	public long pendingFlags = -1L;

	@Override
	public final boolean setVariable(int variableId, @NonNull Object variable) {
		// No generic variables are accepted; state arrives only through setSaved and setLoading.
		return false;
	}

	@Override
	public final void setSaved(@Nullable Boolean saved) {
		this.saved = saved;
		synchronized (this) {
			this.pendingFlags |= 1L;
		}

		this.notifyPropertyChanged(37);
		this.requestRebind();
	}

	@Override
	public final void setLoading(@Nullable Boolean loading) {
		this.loading = loading;
		synchronized (this) {
			this.pendingFlags |= 2L;
		}

		this.notifyPropertyChanged(39);
		this.requestRebind();
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.pendingFlags;
			this.pendingFlags = 0L;
		}

		Boolean saved = this.saved;
		Boolean loading = this.loading;
		// Mask 5 is the saved bit plus the invalidation bit, so a change to loading alone (bit 2)
		// leaves the button untouched.
		long savedDirty = dirtyFlags & 5L;

		boolean saveButtonVisible = false;
		String saveButtonText;
		if (savedDirty != 0L) {
			if (saved != null) {
				// The button shows only once saved has a value; null hides it.
				saveButtonVisible = true;
			}
			// safeUnbox turns null into false, so a null saved picks the start text even though
			// the button stays hidden.
			boolean isSaved = ViewDataBinding.safeUnbox(saved);
			if (savedDirty != 0L) {
				dirtyFlags |= isSaved ? 16L : 8L;
			}

			Resources resources;
			int textResId;
			// Example: saved = TRUE gives the save label and a visible button; saved = FALSE gives
			// the start label, still visible.
			if (isSaved) {
				resources = this.saveButton.getResources();
				textResId = StringResources.on_boarding_btn_save;
			} else {
				resources = this.saveButton.getResources();
				textResId = StringResources.on_boarding_btn_start;
			}

			saveButtonText = resources.getString(textResId);
		} else {
			saveButtonText = null;
		}

		// Mask 6 is the loading bit plus the invalidation bit.
		long loadingDirty = dirtyFlags & 6L;

		if ((dirtyFlags & 5L) != 0L) {
			TextBindingAdapter.setText(this.saveButton, saveButtonText);
			ViewBindingAdapters.setVisibility(this.saveButton, saveButtonVisible);
		}

		if (loadingDirty != 0L) {
			// A null loading is passed unchanged; its visibility is decided by the adapter.
			ViewBindingAdapters.setVisibility(this.progressIndicator, loading);
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (this.pendingFlags != 0L) {
				return true;
			}

			return false;
		}
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// Assigns rather than ORs, so pending saved or loading bits give way to 4, which masks
			// 5 and 6 both match, so everything is rebound.
			this.pendingFlags = 4L;
		}

		this.requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
		// No observable fields are tracked, so field changes never trigger a rebind.
		return false;
	}

	public OnBoardingBindingImpl(
			@Nullable DataBindingComponent bindingComponent,
			@NonNull View root
	) {
		// Collects the root's views into a four-slot array matching the casts in the private
		// constructor.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
	}

	private OnBoardingBindingImpl(
			@Nullable DataBindingComponent bindingComponent,
			@NonNull View root,
			@NonNull Object[] bindings
	) {
		super(
				bindingComponent,
				root,
				(MaterialButton) bindings[1],
				(CircularProgressIndicator) bindings[2],
				(RecyclerView) bindings[3]
		);

		// Clears the tags on the button, root and indicator, registers this binding on the root
		// view, then invalidates so the first rebind sets text and visibility.
		this.saveButton.setTag(null);
		((ConstraintLayout) bindings[0]).setTag(null);
		this.progressIndicator.setTag(null);
		root.setTag(androidx.databinding.library.R.id.dataBinding, this);
		this.invalidateAll();
	}
}
