/*
 * Binding for a layout whose only mapped view is its root ConstraintLayout; it has no expressions,
 * so a rebind only clears the pending flag that invalidateAll sets to 1.
 */
package app.onboarding.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;



public final class SingleViewBindingImpl extends SingleViewBindingBase {

	public long pendingFlags = -1L;


	public SingleViewBindingImpl(
			@Nullable DataBindingComponent bindingComponent,
			@NonNull View root
	) {
		// A one-slot array with no id map: only the root is collected.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
	}

	private SingleViewBindingImpl(
			@Nullable DataBindingComponent bindingComponent,
			@NonNull View root,
			@NonNull Object[] bindings
	) {
		super(root, bindingComponent);

		((ConstraintLayout) bindings[0]).setTag(null);
		root.setTag(androidx.databinding.library.R.id.dataBinding, this);
		this.invalidateAll();
	}

	@Override
	public final void executeBindings() {
		synchronized (this) {
			// Nothing to bind, so clearing the flag is all a rebind does; hasPendingBindings then
			// returns false until the next invalidateAll.
			pendingFlags = 0L;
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
			pendingFlags = 1L;
		}

		this.requestRebind();
	}

	@Override
	public final boolean setVariable(int variableId, @NonNull Object variable) {
		// Returns true for any variable id without storing the value.
		return true;
	}

	@Override
	public final boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
		return false;
	}
}
