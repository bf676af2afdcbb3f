/*
 * Binds a chapter unlock history row from four variables: info, title, subtitle and enabled. Each
 * setter stores its value, ORs its own dirty bit, notifies its property id and requests a rebind.
 * executeBindings then updates only the views whose masks match the collected bits. setVariable
 * routes the same ids that the setters notify, so ids 73, 24, 57 and 61 reach setInfo, setTitle,
 * setSubtitle and setEnabled.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.feature.common.databinding.TextViewBindingAdapters;
import com.gardarix.yonder.feature.common.databinding.ViewBindingAdapters;
import purchasehistory.ChapterMeldeNexUiState;
import adapters.TextBindingAdapter;
import binding.BindingTags;

public final class PassInfoBindingImpl extends PassInfoBinding {
    /**
     * Dirty bits: 0x1 info, 0x2 title, 0x4 subtitle, 0x8 enabled and 0x10 full rebind. The
     * constructor's invalidateAll overwrites the initial -1 with 0x10.
     */
    public long dirtyFlags = -1L;

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        // Each variable id is routed to its own setter; unknown ids are not handled.
        if (variableId == 73) {
            setInfo((ChapterMeldeNexUiState) obj);
        } else if (variableId == 24) {
            setTitle((CharSequence) obj);
        } else if (variableId == 57) {
            setSubtitle((CharSequence) obj);
        } else if (variableId == 61) {
            setEnabled((Boolean) obj);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Snapshots and clears the bits under the lock, so a change made during the pass is
            // kept for the next one.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ChapterMeldeNexUiState passInfo = this.info;
        CharSequence titleText = this.title;
        CharSequence subtitleText = this.subtitle;
        Boolean enabled1 = this.enabled;

        long touchedAt = 0;
        String passName = null;
        // Mask 0x11 means info changed or a full rebind. With a null info, the name stays null and
        // the date stays 0, and both are still passed to the views below.
        if ((flags & 0x11L) != 0L) {
            if (passInfo != null) {
                passName = passInfo.getTitleName();
                touchedAt = passInfo.getPurchaseDate();
            }
        }
        boolean hidden = false;
        if ((flags & 0x18L) != 0L) {
            // safeUnbox turns a null enabled into false, so hidden is true unless enabled is TRUE.
            // Example: enabled TRUE gives hidden false, which shows the group.
            hidden = !ViewDataBinding.safeUnbox(enabled1);
        }
        if ((flags & 0x12L) != 0L) {
            TextBindingAdapter.setText(firstView, titleText);
            // The same title goes into both firstView and thirdView.
            TextBindingAdapter.setText(thirdView, titleText);
        }
        if ((flags & 0x18L) != 0L) {
            // firstView gets the Boolean as given, while the group gets its negation.
            ViewBindingAdapters.setVisibility(firstView, enabled1);
            ViewBindingAdapters.setVisibility(groupView, hidden);
        }
        if ((flags & 0x11L) != 0L) {
            // The purchase date reaches the date adapter as a long, with null for the two other
            // arguments.
            TextViewBindingAdapters.setFormattedDate(secondView, null, touchedAt, null);
            TextBindingAdapter.setText(fourthView, passName);
        }
        if ((flags & 0x14L) != 0L) {
            TextBindingAdapter.setText(fifthView, subtitleText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L)
                return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with just 0x10, which falls inside every mask in
            // executeBindings, so all views are rebound.
            this.dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object sender, int flag) {
        return false;
    }

    public PassInfoBindingImpl(DataBindingComponent component, View view) {
        // Seven slots with no includes and no id map; every view is found by its binding tag.
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, null, null));
    }

    private PassInfoBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Slot order differs from argument order: firstView is slot 4, secondView 1, thirdView 3,
        // fourthView 2, fifthView 5 and the group 6.
        super(component, view, (MaterialTextView) bindings[4],
                (MaterialTextView) bindings[1],
                (MaterialTextView) bindings[3],
                (MaterialTextView) bindings[2],
                (MaterialTextView) bindings[5],
                (Group) bindings[6]);
        Object bindings0 = bindings[0];
        ((ConstraintLayout) bindings0).setTag(null);
        this.firstView.setTag(null);
        this.secondView.setTag(null);
        this.thirdView.setTag(null);
        this.fourthView.setTag(null);
        this.fifthView.setTag(null);
        this.groupView.setTag(null);
        // Stores the binding on the root view so it can be fetched from the view later.
        view.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setEnabled(Boolean enabled) {
        // Each setter stores its value before marking its bit, so the pass that follows reads the
        // new value.
        this.enabled = enabled;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(61);
        requestRebind();
    }

    @Override
    public final void setInfo(ChapterMeldeNexUiState info) {
        this.info = info;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        requestRebind();
    }

    @Override
    public final void setSubtitle(CharSequence subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(57);
        requestRebind();
    }

    @Override
    public final void setTitle(CharSequence title) {
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }
}
