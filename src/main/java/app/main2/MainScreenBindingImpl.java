/*
 * Binds the main screen layout, which declares no variables. The public constructor maps the
 * layout's views into an array, and the private one hands the root and navigation views to the
 * base class. Rebinding only clears dirtyFlags. Bit 1 is the single full-rebind flag, and
 * invalidateAll sets it.
 */
package app.main2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.gardarix.yonder.feature.main.R;

public final class MainScreenBindingImpl extends MainScreenBinding {

	public static final SparseIntArray VIEWS_WITH_IDS;

	static {
		VIEWS_WITH_IDS = new SparseIntArray();
		// Views found by id land at their mapped slot of the bindings array; slot 0 is the tagged
		// root layout.
		VIEWS_WITH_IDS.put(R.id.nav_view, 1);
		VIEWS_WITH_IDS.put(R.id.progress_bar, 2);
	}

	public long dirtyFlags = -1L;

	public MainScreenBindingImpl(DataBindingComponent bindingComponent,
	                             View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEWS_WITH_IDS));
	}

	// Receives the views mapped once by the public constructor.
	private MainScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root,
				(ConstraintLayout) bindings[0],
				(BottomNavigationView) bindings[1]);
		CircularProgressIndicator progressBar = (CircularProgressIndicator) bindings[2];
		this.rootLayout.setTag(null);
		root.setTag(binding.BindingTags.dataBinding, this);
		invalidateAll();
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			// There are no expressions to evaluate, so executing the bindings only marks this
			// binding clean.
			this.dirtyFlags = 0;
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
			this.dirtyFlags = 1;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object value) {
		// Accepts any variable id and ignores the value, since the layout has no variables to
		// store.
		return true;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

}
