/*
 * Binds a toolbar layout that includes the episode list layout as a child binding. It has no
 * variables of its own. Its dirty flags mark either a full rebind (0x2) or a change reported by
 * the child (0x1). executeBindings, hasPendingBindings and invalidateAll each pass on to the child
 * binding.
 */
package titledetail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.appbar.MaterialToolbar;
import com.gardarix.yonder.feature.titledetail.R;

public final class ToolbarContainerBindingImpl extends ToolbarContainerBinding {

	public static final ViewDataBinding.IncludedLayouts INCLUDES;
	public static final SparseIntArray VIEWS_WITH_IDS;

	static {
		INCLUDES = new ViewDataBinding.IncludedLayouts(4);
		// The root at slot 0 includes the episode list layout, and that layout's binding is placed
		// at slot 1.
		INCLUDES.setIncludes(0, new String[]{ "fragment_title_detail_episode_list" }, new int[]{ 1 }, new int[]{ R.layout.fragment_title_detail_episode_list });
		VIEWS_WITH_IDS = new SparseIntArray();
		VIEWS_WITH_IDS.put(R.id.toolbar, 2);
		VIEWS_WITH_IDS.put(R.id.toolbar_border, 3);
	}

	public long dirtyFlags = -1L;

	public ToolbarContainerBindingImpl(DataBindingComponent bindingComponent,
	                                   View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
	}

	// Receives the views mapped once by the public constructor.
	private ToolbarContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root,
				(EpisodeCountBinding) bindings[1],
				(MaterialToolbar) bindings[2]);
		View toolbarBorder = (View) bindings[3];
		ConstraintLayout rootView = (ConstraintLayout) bindings[0];
		rootView.setTag(null);
		// Registers the included binding as a child of this one.
		setContainedBinding(this.episodeList);
		root.setTag(binding.BindingTags.dataBinding, this);
		invalidateAll();
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			this.dirtyFlags = 0;
		}
		executeBindingsOn(this.episodeList);
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags != 0L) {
				return true;
			}
		}
		// Pending work in the child counts as pending for this binding too.
		if (this.episodeList.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.dirtyFlags = 2;
		}
		// The child is invalidated as well, so a full rebind also redraws the episode list.
		this.episodeList.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object value) {
		return true;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Local field 0 is the included episode list, the single field counted in the base
		// constructor.
		switch (localFieldId) {
			case 0 : {
				return onChangeEpisodeList((EpisodeCountBinding) object, fieldId);
			}
		}
		return false;
	}

	private boolean onChangeEpisodeList(EpisodeCountBinding episodeList, int fieldId) {
		// Only field id 0 sets bit 0x1. Returning true tells ViewDataBinding that the change needs
		// a rebind.
		if (fieldId == 0) {
			synchronized (this) {
				this.dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

}
