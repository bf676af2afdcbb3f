/*
 * Binds a ticket row from a TitleNameWithUsableCount. setTicket marks bit 0x1 and invalidateAll
 * marks 0x2. Either bit makes executeBindings read the name and count, build a plural count string
 * and set both text views.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.feature.common.StringIds;
import com.gardarix.yonder.feature.common.databinding.TextViewBindingAdapters;
import title.usable.TitleNameWithUsableCount;
import adapters.TextBindingAdapter;
import binding.BindingTags;

public final class TicketCountBindingImpl extends TicketCountBinding {
    /**
     * The field starts at -1 but the constructor's invalidateAll replaces it with 0x2.
     */
    public long dirtyFlags = -1L;

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        TitleNameWithUsableCount ticket = this.ticket;

        String name = null;
        String countString = null;
        int usableCount;
        // Mask 0x3 means the ticket changed or a full rebind. A null ticket gives count 0 and a
        // null name.
        if ((flags & 0x3L) != 0L) {
            usableCount = ticket != null ? ticket.getUsableCount() : 0;
            name = ticket != null ? ticket.getTitleName() : null;
            int count = ViewDataBinding.safeUnbox(usableCount);
            countView.getResources().getQuantityString(StringIds.purchase_history_remained_ticket_count, count, new Object[]{Integer.valueOf(count)});
            // getQuantityString picks the plural form for count and formats count into it.
            // Example: a count of 3 selects the form for 3 and inserts 3.
            countString = countView.getResources().getQuantityString(StringIds.purchase_history_remained_ticket_count, count, new Object[]{Integer.valueOf(count)});
        }
        if ((flags & 0x3L) != 0L) {
            // The count text is set as HTML, while the name is set as plain text.
            TextViewBindingAdapters.setHtmlText(countView, countString);
            TextBindingAdapter.setText(titleView, name);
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
            // Replaces any pending bits with 0x2, which is inside mask 0x3, so both views are
            // rebound.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object sender, int flag) {
        return false;
    }

    public TicketCountBindingImpl(DataBindingComponent component, View view) {
        // Three slots with no includes: the root ConstraintLayout at 0, titleView at 1 and
        // countView at 2.
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, null));
    }

    private TicketCountBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, (MaterialTextView) bindings[2], (MaterialTextView) bindings[1]);
        Object bindings0 = bindings[0];
        ((ConstraintLayout) bindings0).setTag(null);
        this.countView.setTag(null);
        this.titleView.setTag(null);
        view.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setTicket(TitleNameWithUsableCount ticket) {
        // The ticket is stored before the bit is marked, so the next pass reads it. Property 71 is
        // then notified.
        this.ticket = ticket;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(71);
        requestRebind();
    }
}
