/*
 * Concrete pass history binding that spreads a pass state, an expiry text, an expired flag and a
 * title over six text views and a Group. Each setter ORs its own bit into mDirtyFlags, notifies
 * its property id and requests a rebind. executeBindings takes the bits and redraws only the views
 * tied to them, while the 0x10 bit set by invalidateAll redraws them all. The expired flag drives
 * two views in opposite directions: the Group receives its negation and statusView receives the
 * flag itself.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.feature.common.R;
import com.gardarix.yonder.feature.common.databinding.TextViewBindingAdapters;
import com.gardarix.yonder.feature.common.databinding.ViewBindingAdapters;
import com.gardarix.yonder.feature.common.utils.DateFormatType;

import adapters.TextAdapter;
import pelsatro.PelsaTroHistoryUiState;
import binding.BindingIds;

public final class PassHistoryBindingImpl extends PassHistoryBinding2  {

    /**
     * Maps the two barrier view ids to slots 8 and 9, the last of the ten slots that mapBindings
     * fills.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.gardarix.yonder.feature.account.R.id.pass_history_start_barrier, 8);
        sViewsWithIds.put(com.gardarix.yonder.feature.account.R.id.pass_history_bottom_barrier, 9);
    }
    @NonNull
    public final Group mboundView7;

    public PassHistoryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots: 0 is the root ConstraintLayout, 1 to 6 are the text views, 7 is the Group and
        // 8 and 9 are the barriers.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private PassHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (MaterialTextView) bindings[5]
            , (MaterialTextView) bindings[6]
            , (MaterialTextView) bindings[3]
            , (MaterialTextView) bindings[1]
            , (MaterialTextView) bindings[2]
            , (MaterialTextView) bindings[4]
            );
        this.startView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The Group is held only in this class because the abstract binding exposes just the text
        // views; its visibility follows the expired flag.
        this.mboundView7 = (Group) bindings[7];
        this.mboundView7.setTag(null);
        this.endView.setTag(null);
        this.countView.setTag(null);
        this.priceView.setTag(null);
        this.descriptionView.setTag(null);
        this.statusView.setTag(null);
        root.setTag(BindingIds.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
                return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Sets only the full-rebind bit, which every update mask in executeBindings includes.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object o, int i1) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Each variable id selects its own setter; an unknown id is not set.
        boolean variableSet = true;
        if (73 == variableId) {
            setPassInfo((PelsaTroHistoryUiState) variable);
        }
        else if (70 == variableId) {
            setExpiresText((java.lang.String) variable);
        }
        else if (61 == variableId) {
            setExpired((java.lang.Boolean) variable);
        }
        else if (56 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setTitle(@Nullable java.lang.String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Property id 56 matches the id that setVariable routes to this setter; the other setters
        // pair with 61, 70 and 73 the same way.
        notifyPropertyChanged(56);
        requestRebind();
    }

    @Override
    public final void setExpired(@Nullable java.lang.Boolean Expired) {
        this.isExpired = Expired;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(61);
        requestRebind();
    }

    @Override
    public final void setExpiresText(@Nullable java.lang.String ExpiresText) {
        this.expiresText = ExpiresText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(70);
        requestRebind();
    }

    @Override
    public final void setPassInfo(@Nullable PelsaTroHistoryUiState PassInfo) {
        this.passInfo = PassInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PelsaTroHistoryUiState passInfo = this.passInfo;
        java.lang.String expiresText = this.expiresText;
        java.lang.Boolean isExpired = this.isExpired;
        java.lang.String title = this.title;
        long passInfoExpireDate;
        boolean isExpiredBooleanFalse = false;
        java.lang.String issueCountText;
        boolean passInfoPassNameNotNull;
        java.lang.String passInfoPassName;
        long passInfoIssueDate;

        // 0x11 covers a passInfo change or a full rebind. A null passInfo yields no name, zero
        // dates and a count of 0.
        if ((dirtyFlags & 0x11L) != 0) {
            int passInfoIssueCount;
            if(passInfo != null) {
                // read passInfo.expireDate
                passInfoExpireDate = passInfo.getExpireDate();
                // read passInfo.issueCount
                passInfoIssueCount = passInfo.getIssueCount();
                // read passInfo.passName
                passInfoPassName = passInfo.getPassName();
                // read passInfo.issueDate
                passInfoIssueDate = passInfo.getIssueDate();
            }
            else {
                passInfoIssueDate = 0L;
                passInfoPassName = null;
                passInfoExpireDate = 0L;
                passInfoIssueCount = 0;
            }

            Resources resources = this.endView.getResources();
            int pluralsId = R.plurals.common_text_number_of_passes;
            resources.getQuantityString(pluralsId, passInfoIssueCount, Integer.valueOf(passInfoIssueCount));
            // The issue count is both the plural quantity and its format argument, read from
            // endView's resources.
            issueCountText = this.endView.getResources().getQuantityString(pluralsId, passInfoIssueCount, Integer.valueOf(passInfoIssueCount));
            // read passInfo.passName != null
            passInfoPassNameNotNull = passInfoPassName != null;
        }
        else {
            passInfoPassNameNotNull = false;
            issueCountText = null;
            passInfoPassName = null;
            passInfoIssueDate = 0L;
            passInfoExpireDate = 0L;
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // read !isExpired
            isExpiredBooleanFalse = !safeUnbox(isExpired);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            TextAdapter.setText(this.startView, passInfoPassName);
            // startView's visibility follows whether a pass name exists, matching the text written
            // just before it.
            ViewBindingAdapters.setVisibility(this.startView, passInfoPassNameNotNull);
            TextAdapter.setText(this.endView, issueCountText);
            // countView shows the expire date with the account_expires_at prefix in MINUTE_ISO
            // format; priceView shows the issue date with no prefix and a null format type.
            TextViewBindingAdapters.setFormattedDate(this.countView, countView.getResources().getString(R.string.account_expires_at), passInfoExpireDate, DateFormatType.MINUTE_ISO);
            TextViewBindingAdapters.setFormattedDate(this.priceView, null, passInfoIssueDate, null);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // Example: setExpired(true) alone gives dirtyFlags 0x4, so only this block runs,
            // passing false to the Group and true to statusView.
            ViewBindingAdapters.setVisibility(this.mboundView7, isExpiredBooleanFalse);
            ViewBindingAdapters.setVisibility(this.statusView, isExpired);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // descriptionView takes the expiry text as given, independent of passInfo's own expire
            // date.
            TextAdapter.setText(this.descriptionView, expiresText);
        }
        // Example: setTitle alone gives 0x8, which matches only this mask, so only statusView's
        // text is rewritten.
        if ((dirtyFlags & 0x18L) != 0) {
            TextAdapter.setText(this.statusView, title);
        }
    }
    // dirty flags: 0x1 passInfo, 0x2 expiresText, 0x4 isExpired, 0x8 title, 0x10 full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
