/*
 * Binds a genre group state to the title text view. setItem stores the state, marks the item bit
 * dirty and requests a rebind; executeBindings then takes and clears the dirty bits under the lock
 * and writes the genre name, or null when no state is set, to the title. Bit 1 marks the item and
 * bit 2 a full invalidation.
 */
package app.onboarding.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textview.MaterialTextView;


import app.genre.GenreGroupUiState;
import onboardres.ViewIds;
import adapters.TextBindingAdapter;

public final class ChipGroupBindingImpl extends ChipGroupBindingBase {

	public static final SparseIntArray viewIdMap = new SparseIntArray();

	static {
		// Places the view with the chip group id in slot 2 of the bindings array, which the
		// private constructor casts to ChipGroup.
		viewIdMap.put(ViewIds.chip_group, 2);
	}

	/**
	 * All bits are set at first, but the constructor's invalidateAll call overwrites this with 2
	 * before any rebind.
	 */
	public long pendingFlags = -1L;

	@Override
	public final boolean setVariable(int variableId, @NonNull Object variable) {
		// No variable ids are accepted, so generic setting always reports false; state arrives
		// only through setItem.
		return false;
	}

	@Override
	public final void setItem(@Nullable GenreGroupUiState item) {
		this.chipItem = item;
		synchronized (this) {
			this.pendingFlags |= 1L;
		}

		this.notifyPropertyChanged(27);
		this.requestRebind();
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			// Copying and clearing under the lock means a setItem arriving during the rebind sets
			// a fresh bit and causes another pass instead of being lost.
			dirtyFlags = this.pendingFlags;
			this.pendingFlags = 0L;
		}

		GenreGroupUiState chipItem = this.chipItem;
		String genreName = null;
		// Mask 3 covers the item bit and the invalidation bit; after construction the flags are 2,
		// 2 & 3 = 2, so the title is written even before any item is set.
		long itemDirty = dirtyFlags & 3L;

		if (itemDirty != 0L) {
			if (chipItem != null) {
				genreName = chipItem.getGenreName();
			}
		}

		if (itemDirty != 0L) {
			// Receives null when no state is set, clearing whatever text the title held.
			TextBindingAdapter.setText(this.titleText, genreName);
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
			// Assigns rather than ORs, replacing pending bits with the invalidation bit alone,
			// which mask 3 still treats as dirty.
			this.pendingFlags = 2L;
		}

		this.requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
		// No observable fields are tracked, so field changes never trigger a rebind.
		return false;
	}

	public ChipGroupBindingImpl(
			@Nullable DataBindingComponent bindingComponent,
			@NonNull View root
	) {
		// Collects the root's views into a three-slot array: slot 0 the root ConstraintLayout,
		// slot 1 the title, slot 2 the chip group found through the id map.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
	}

	private ChipGroupBindingImpl(
			@Nullable DataBindingComponent bindingComponent,
			@NonNull View root,
			@NonNull Object[] bindings
	) {
		super(
				bindingComponent,
				root,
				(ChipGroup) bindings[2],
				(MaterialTextView) bindings[1]
		);

		((ConstraintLayout) bindings[0]).setTag(null);
		// Tags are cleared on the root and the title; registering under the data-binding tag lets
		// the binding be found from the root view, and invalidateAll schedules the first rebind.
		this.titleText.setTag(null);
		root.setTag(androidx.databinding.library.R.id.dataBinding, this);
		this.invalidateAll();
	}
}
