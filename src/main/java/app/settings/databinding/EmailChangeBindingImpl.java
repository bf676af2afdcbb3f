/*
 * Binds the email change layout so that the title text view is enabled only while the description
 * text view holds at least one character. Two dirty bits drive executeBindings. Bit value 2, set
 * by invalidateAll, styles both text views and registers emailChangeListener on the description.
 * Bit value 1, set by that listener on each text change, only recomputes the title's enabled
 * state. The listener and executeBindings both read and write mDirtyFlags under the instance lock,
 * and requestRebind schedules the next executeBindings pass.
 */
package app.settings.databinding;

import android.util.SparseIntArray;
import android.view.View;

import adapters.TextBindingAdapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import binding.BindingIds;

import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.feature.common.databinding.ViewBindingAdapters;

public final class EmailChangeBindingImpl extends EmailChangeBinding {
    /**
     * Fires on description edits. It ORs in bit 1 rather than overwriting the flags, so a full
     * rebind (bit 2) that is still pending is not lost.
     */
    public final androidx.databinding.InverseBindingListener emailChangeListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public final void onChange() {
            long flags;
            synchronized (EmailChangeBindingImpl.this) {
                flags = EmailChangeBindingImpl.this.mDirtyFlags;
                EmailChangeBindingImpl.this.mDirtyFlags = flags | 1;
            }
            EmailChangeBindingImpl.this.requestRebind();
        }
    };
    /**
     * Maps layout view ids to slots 3 to 7 of the views array. Slots 0 to 2 are not listed here
     * and are found by their binding tags instead.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        SparseIntArray viewIds = new SparseIntArray();
        sViewsWithIds = viewIds;
        viewIds.put(com.gardarix.yonder.feature.setting.SettingViewIds.email_change_password_title, 3);
        sViewsWithIds.put(com.gardarix.yonder.feature.setting.SettingViewIds.email_change_password_description, 4);
        sViewsWithIds.put(com.gardarix.yonder.feature.setting.SettingViewIds.email_address_container, 5);
        sViewsWithIds.put(com.gardarix.yonder.feature.setting.SettingViewIds.helper_text, 6);
        sViewsWithIds.put(com.gardarix.yonder.feature.setting.SettingViewIds.help, 7);
    }

    public EmailChangeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // mapBindings fills an 8-slot array, one slot for each bound view index from 0 to 7.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, sViewsWithIds));
    }

    private EmailChangeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] views) {
        super(bindingComponent, view, (MaterialTextView) views[2], (MaterialTextView) views[1], (MaterialTextView) views[7], (MaterialTextView) views[6]);
        this.titleText.setTag(null);
        this.descriptionText.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        view.setTag(BindingIds.dataBinding, this);
        // Sets the full-rebind bit, so the first executeBindings applies the corner radii and
        // attaches the text listener.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared in one locked step. A text change that arrives
            // mid-pass therefore sets a fresh bit and triggers another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        long textDirty = 3 & dirtyFlags;
        boolean enabled = false;
        if (textDirty != 0) {
            CharSequence text = this.descriptionText.getText();
            String description = text != null ? text.toString() : null;
            if ((description != null ? description.length() : 0) > 0) {
                enabled = true;
            }
        }
        if (textDirty != 0) {
            this.titleText.setEnabled(enabled);
        }
        // Runs only on full rebinds, so typing does not register the listener again or reapply the
        // radius on every keystroke.
        if ((dirtyFlags & 2) != 0) {
            View titleView = this.titleText;
            ViewBindingAdapters.setCornerRadius(titleView, titleView.getResources().getDimension(com.gardarix.yonder.feature.common.DimenRes.default_round_radius));
            View descriptionView = this.descriptionText;
            ViewBindingAdapters.setCornerRadius(descriptionView, descriptionView.getResources().getDimension(com.gardarix.yonder.feature.common.DimenRes.default_round_radius));
            TextBindingAdapter.setTextChangedListener(this.descriptionText, null, this.emailChangeListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int first, Object obj, int second) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        return true;
    }
}
