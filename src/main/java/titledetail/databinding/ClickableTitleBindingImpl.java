/*
 * Binds a clickable row to a BottomSuspendedEpisodeUiState kept in the base class field text.
 * setVariable stores the state and sets dirty bit 0x1, and invalidateAll sets bit 0x2.
 * executeBindings takes and clears the flags under the lock, then updates only the views whose
 * bits are set. The root layout's click listener is an EpisodeClickHandler built with this binding
 * as its ClickCallback, and handleClick runs the state's episode click action.
 */
package titledetail.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.feature.common.databinding.TextViewBindingAdapters;
import com.gardarix.yonder.feature.titledetail.model.BottomSuspendedEpisodeUiState;

import databinding.DotTextBinding;

import callback.EpisodeClickHandler;

public final class ClickableTitleBindingImpl extends DotTextBinding implements EpisodeClickHandler.ClickCallback {

	public final EpisodeClickHandler clickListener;

	public long dirtyFlags = -1L;

	public ClickableTitleBindingImpl(DataBindingComponent bindingComponent,
	                                 View root) {
		// Two slots are mapped: the root layout at 0 and the text view at 1, both found by binding
		// tags, since no id map is passed.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
	}

	// Receives the views mapped once by the public constructor.
	private ClickableTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root,
				(ConstraintLayout) bindings[0],
				(MaterialTextView) bindings[1]);
		ConstraintLayout rootBinding = (ConstraintLayout) this.dotView;
		rootBinding.setTag(null);
		((MaterialTextView) this.textView).setTag(null);
		root.setTag(binding.BindingTags.dataBinding, this);
		// The handler is built before invalidateAll, so the first full rebind, which puts it on
		// the root layout, has a non-null listener to set.
		this.clickListener = new EpisodeClickHandler(this);
		invalidateAll();
	}

	@Override
	public void handleClick(int pos) {
		BottomSuspendedEpisodeUiState uiState = (BottomSuspendedEpisodeUiState) this.text;
		// A null state or a null click action makes the click do nothing; pos is not read.
		if (uiState != null) {
			kotlin.jvm.functions.Function0<kotlin.Unit> unit = uiState.getOnClickEpisode();
			boolean unitOnClickEpisodeInvokeJavaLangObjectNull = unit == null ? false : true;
			if (unitOnClickEpisodeInvokeJavaLangObjectNull) {
				kotlin.Unit unitOnClickEpisodeInvoke0 = unit.invoke();
			}
		}
	}

	@Override
	public void executeBindings() {
		long dirty;
		synchronized (this) {
			dirty = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		BottomSuspendedEpisodeUiState uiState = (BottomSuspendedEpisodeUiState) this.text;
		int titleEpisodeUiState0 = 0;
		// Both bits 0x1 and 0x2 refresh the title, but the listener is set only on bit 0x2.
		// Example: setVariable alone leaves dirty at 1, so 1 & 3 = 1 updates the text, while 1 & 2
		// = 0 leaves the listener untouched.
		long dirty2 = ((dirty & ((long) 3)));
		if (dirty2 != 0) {
			if (uiState != null) {
				titleEpisodeUiState0 = uiState.getTitle();
			}
		}
		if ((dirty & ((long) 2)) != 0) {
			((ConstraintLayout) this.dotView).setOnClickListener(this.clickListener);
		}
		if (dirty2 != 0) {
			TextViewBindingAdapters.setTextResourceIfNonZero((MaterialTextView) this.textView, titleEpisodeUiState0);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return this.dirtyFlags != 0L;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.dirtyFlags = 2;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object value) {
		// The value is taken as the ui state whatever the variable id; a value of another type
		// throws ClassCastException.
		this.text = (BottomSuspendedEpisodeUiState) value;
		synchronized (this) {
			this.dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(73);
		requestRebind();
		return true;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

}
