/*
 * Binds a title string and a subtitle string to two text views. setTitle sets dirty bit 0x1,
 * setSubtitle sets bit 0x2, and invalidateAll sets bit 0x4. executeBindings takes and clears the
 * flags under the lock, then sets each text whose own bit or the full bit is present.
 */
package titledetail.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.feature.titledetail.R;

import adapters.TextBindingAdapter;

public final class TitleSubtitleBindingImpl extends TitleSubtitleBinding {

	public static final SparseIntArray VIEWS_WITH_IDS;

	static {
		VIEWS_WITH_IDS = new SparseIntArray();
		VIEWS_WITH_IDS.put(R.id.close_button, 3);
		VIEWS_WITH_IDS.put(R.id.scroll_view, 4);
	}

	public long dirtyFlags = -1L;

	public TitleSubtitleBindingImpl(DataBindingComponent bindingComponent,
	                                View root) {
		// Five slots are mapped: the content layout at 0, the subtitle at 1 and the title at 2 by
		// tag, and the close button at 3 and the scroll view at 4 by id. The close button becomes
		// the base class icon.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEWS_WITH_IDS));
	}

	// Receives the views mapped once by the public constructor.
	private TitleSubtitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root,
				(ImageView) bindings[3],
				(MaterialTextView) bindings[2],
				(MaterialTextView) bindings[1]);
		NestedScrollView scrollView = (NestedScrollView) bindings[4];
		this.titleView.setTag(null);
		LinearLayout contentBinding = (LinearLayout) bindings[0];
		contentBinding.setTag(null);
		this.subtitleView.setTag(null);
		root.setTag(binding.BindingTags.dataBinding, this);
		invalidateAll();
	}

	@Override
	public void executeBindings() {
		long dirty;
		synchronized (this) {
			dirty = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		String title = this.mTitle;
		String subtitle = this.mSubtitle;
		// Mask 6 covers the subtitle and mask 5 covers the title. Example: setTitle alone gives
		// dirty 1, so 1 & 5 = 1 sets the title and 1 & 6 = 0 skips the subtitle.
		long dirty2 = ((dirty & ((long) 6)));
		long dirty3 = ((dirty & ((long) 5)));
		if (dirty3 != 0) {
			TextBindingAdapter.setText(this.titleView, title);
		}
		if (dirty2 != 0) {
			TextBindingAdapter.setText(this.subtitleView, subtitle);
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
		// Returns false for every id; the strings are set only through setTitle and setSubtitle.
		return false;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public void setTitle(String title) {
		this.mTitle = title;
		synchronized (this) {
			this.dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(14);
		requestRebind();
	}

	@Override
	public void setSubtitle(String subtitle) {
		this.mSubtitle = subtitle;
		synchronized (this) {
			this.dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(68);
		requestRebind();
	}

}
