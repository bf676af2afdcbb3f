/*
 * Binds one episode row whose root is a text view. The ui state supplies the row's title, its
 * selected state and its click action. setUiState marks bit 0x1 and requests a rebind.
 * executeBindings updates text and selection when bit 0x1 or 0x2 is set, and attaches the click
 * handler only on the invalidateAll bit 0x2. onItemClick reads the ui state current at click time.
 */
package app.viewer.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import ui.ClickHandler;

import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.feature.viewer.uistate.EpisodeUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ViewerTextBinding extends UiStateBindingBase implements ClickHandler.Callback {
    public long mDirtyFlags = -1L;

    public final MaterialTextView mboundView0;

    public final ClickHandler mCallback94;

    public ViewerTextBinding(final DataBindingComponent bindingComponent, final View root) {
        // The layout has a single view, the root, so no id map is needed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private ViewerTextBinding(final DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        super(root, bindingComponent);
        this.mboundView0 = (MaterialTextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Created once here, with this binding as callback and source id 1.
        this.mCallback94 = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void onItemClick(final int sourceId) {
        final EpisodeUiState mUiState = this.mUiState;
        if (mUiState != null) {
            final Function1<Long, Unit> onClick = mUiState.getOnClick();
            if (onClick != null) {
                onClick.invoke(mUiState.getId());
            }
        }
    }

    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final EpisodeUiState mUiState = this.mUiState;
        long uiStateDirty = 3L & mDirtyFlags;
        boolean checked;
        String title;
        // A null state clears the text and deselects the view rather than skipping the update.
        if (uiStateDirty != 0L && mUiState != null) {
            checked = mUiState.isChecked();
            title = mUiState.getTitle();
        } else {
            checked = false;
            title = null;
        }
        if (uiStateDirty != 0L) {
            TextBindingAdapter.setText(this.mboundView0, title);
            this.mboundView0.setSelected(checked);
        }
        // Bit 0x2 is set only by invalidateAll, so the listener is attached after construction and
        // not on every state change.
        if ((mDirtyFlags & 2L) != 0L) {
            this.mboundView0.setOnClickListener(this.mCallback94);
        }
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // Only the ui state id (73, as notified in setUiState) is handled; other ids return false.
        if (variableId == 73) {
            this.setUiState((EpisodeUiState) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setUiState(final EpisodeUiState mUiState) {
        this.mUiState = mUiState;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(73);
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
