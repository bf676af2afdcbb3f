/*
 * Binds a badge and an episode count line to two nullable Integer values. Each setter stores its
 * value, sets its own dirty bit (0x1 for the badge, 0x2 for the episode count) and requests a
 * rebind. invalidateAll sets bit 0x4, which counts for both. executeBindings takes and clears the
 * flags under the lock, then recomputes and applies only the parts whose bits are set.
 */
package titledetail.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.feature.common.databinding.TextViewBindingAdapters;
import com.gardarix.yonder.feature.common.databinding.ViewBindingAdapters;
import com.gardarix.yonder.feature.titledetail.R;

import adapters.TextBindingAdapter;

public final class EpisodeCountBindingImpl extends EpisodeCountBinding {

	public static final SparseIntArray VIEWS_WITH_IDS;

	static {
		VIEWS_WITH_IDS = new SparseIntArray();
		VIEWS_WITH_IDS.put(R.id.recycler_view, 3);
	}

	public long dirtyFlags = -1L;

	public EpisodeCountBindingImpl(DataBindingComponent bindingComponent,
	                               View root) {
		// Four slots are mapped. The root layout at 0, the episode count text at 1 and the badge
		// at 2 come from binding tags; the recycler view at 3 comes from its id.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEWS_WITH_IDS));
	}

	// Receives the views mapped once by the public constructor.
	private EpisodeCountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root,
				(RecyclerView) bindings[3],
				(MaterialTextView) bindings[2],
				(MaterialTextView) bindings[1]);
		ConstraintLayout root0 = (ConstraintLayout) bindings[0];
		root0.setTag(null);
		this.badgeView.setTag(null);
		this.episodeCountView.setTag(null);
		root.setTag(binding.BindingTags.dataBinding, this);
		// Replaces the all-ones initial flags with the full-rebind bit 0x4.
		invalidateAll();
	}

	@Override
	public void executeBindings() {
		long dirty;
		synchronized (this) {
			dirty = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		Integer badgeCount = this.mBadgeCount;
		Integer episodeCount = this.mEpisodeCount;
		int badgeCountBadgeCountInt0 = 0;
		boolean didShowBadge = false;
		// Mask 6 selects the episode count bit or the full bit, and mask 5 selects the badge bit
		// or the full bit. Example: after only setEpisodeCount, dirty is 2, so 2 & 6 = 2 redraws
		// the count while 2 & 5 = 0 leaves the badge as it is.
		long dirty2 = ((dirty & ((long) 6)));
		long dirty3 = ((dirty & ((long) 5)));
		if (dirty3 != 0) {
			// safeUnbox turns a null badge value into 0, so a null badge is treated like a zero
			// one and didShowBadge stays false.
			badgeCountBadgeCountInt0 = ViewDataBinding.safeUnbox(badgeCount);
			didShowBadge = badgeCountBadgeCountInt0 != 0;
		}
		String episodeCountEpisodeCountViewGetResourcesGetQuantityStringEpisodeCount0 = null;
		if (dirty2 != 0) {
			Resources resource1 = this.episodeCountView.getResources();
			int quantity2 = com.gardarix.yonder.feature.common.R.plurals.common_text_episode_count;
			resource1.getQuantityString(quantity2, episodeCount.intValue(), episodeCount);
			// The count chooses the plural form and also fills the format argument of the chosen
			// string.
			episodeCountEpisodeCountViewGetResourcesGetQuantityStringEpisodeCount0 = this.episodeCountView.getResources().getQuantityString(quantity2,
					episodeCount.intValue(), episodeCount);
		}
		if (dirty3 != 0) {
			TextViewBindingAdapters.setTextResourceIfNonZero(this.badgeView, badgeCountBadgeCountInt0);
			ViewBindingAdapters.setVisibility(this.badgeView, didShowBadge);
		}
		if (dirty2 != 0) {
			TextBindingAdapter.setText(this.episodeCountView, episodeCountEpisodeCountViewGetResourcesGetQuantityStringEpisodeCount0);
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
			this.dirtyFlags = 4;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object value) {
		// Returns false for every id; values come in only through setBadgeCount and
		// setEpisodeCount.
		return false;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public void setBadgeCount(Integer badgeCount) {
		this.mBadgeCount = badgeCount;
		synchronized (this) {
			this.dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(65);
		requestRebind();
	}

	@Override
	public void setEpisodeCount(Integer episodeCount) {
		this.mEpisodeCount = episodeCount;
		synchronized (this) {
			this.dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(72);
		requestRebind();
	}

}
