/*
 * Shows a rewards-available message built from a string resource that takes the bound text as its
 * argument. setText stores mText, sets bit 0 and schedules a rebind, while invalidateAll sets bit
 * 1. executeBindings takes and clears the flags under the lock, formats the resource with the text
 * and sets the result as HTML on textView. setVariable accepts no variable, so the text can be
 * changed only through setText.
 */
package app.unlock;

import android.view.View;

public final class RewardsTextBinding extends TextBindingBase {

    // bit 0: text changed, bit 1: full rebind requested
    public long mDirtyFlags = -1L;

    public final com.google.android.material.textview.MaterialTextView textView;

    public RewardsTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings collects two views: the root layout at index 0 and the text view at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private RewardsTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, bindingComponent);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.textView = (com.google.android.material.textview.MaterialTextView) bindings[1];
        this.textView.setTag(null);
        // Stores this binding on the root under the data-binding tag key.
        root.setTag(binding.BindingTags.dataBinding, this);
        // Sets bit 1 so the first pass formats and shows the message.
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final void setText(String Text) {
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String text = mText;
        java.lang.String stringValueTextViewResourcesGetStringRewardsTextAvailableText = null;

        long dirtyFlagsAny38 = dirtyFlags & 0x3L;
        if (dirtyFlagsAny38 != 0) {

            // Either bit re-formats the message, with the current mText passed as the single
            // format argument.
            stringValueTextViewResourcesGetStringRewardsTextAvailableText = this.textView.getResources().getString(com.gardarix.yonder.feature.common.StringResources.rewards_text_available, text);
        }
        if ((dirtyFlags & 0x3L) != 0) {

                com.gardarix.yonder.feature.common.databinding.TextViewBindingAdapters.setHtmlText(this.textView, stringValueTextViewResourcesGetStringRewardsTextAvailableText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 1 triggers the same work as bit 0, so overwriting a pending bit 0 loses no
                // update.
                mDirtyFlags = 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
