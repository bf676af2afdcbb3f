/*
 * Concrete binding that copies a coin purchase state and a label into four text views. Setters
 * store the value, set a bit in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the object's lock and updates only the views whose inputs changed. The
 * 0x4 bit forces every view to update. The constructor resolves the views from the layout and
 * schedules a first full pass through invalidateAll.
 */
package app.databinding;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.feature.common.R;
import com.gardarix.yonder.feature.common.databinding.TextViewBindingAdapters;
import com.gardarix.yonder.feature.common.databinding.ViewBindingAdapters;
import com.gardarix.yonder.feature.common.utils.DateFormatType;

import adapters.TextAdapter;
import app.coin.ui.CoinPurchaseHistoryUiState;
import binding.BindingIds;

public final class CoinInfoBindingImpl extends CoinInfoBinding  {

    public CoinInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a five-slot array from the inflated view tree; the private constructor
        // casts slot 0 to the root ConstraintLayout and slots 1 to 4 to the text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }
    private CoinInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (MaterialTextView) bindings[4]
            , (MaterialTextView) bindings[1]
            , (MaterialTextView) bindings[3]
            , (MaterialTextView) bindings[2]
            );
        this.countView.setTag(null);
        this.titleView.setTag(null);
        this.expiresView.setTag(null);
        this.balanceView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under a keyed tag so it can be looked up from the view
        // later.
        root.setTag(BindingIds.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
                // mDirtyFlags starts as all ones, so this is true from construction until the
                // first executeBindings.
                return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs, because the full-rebind bit alone already makes
            // executeBindings refresh every view.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object o, int i1) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Any variable id is routed to setCoinInfo and reported as set; the label reaches this
        // binding only through setLabel.
        setCoinInfo((CoinPurchaseHistoryUiState) variable);
        return true;
    }

    @Override
    public final void setLabel(@Nullable java.lang.String Label) {
        this.label = Label;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }

    @Override
    public final void setCoinInfo(@Nullable CoinPurchaseHistoryUiState CoinInfo) {
        this.coinInfo = CoinInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Reading and clearing happen in one locked step, so a setter called while views are being
        // updated sets fresh bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CoinPurchaseHistoryUiState coinInfo = this.coinInfo;
        java.lang.String label = this.label;
        boolean coinInfoExpiredAtNotNull = false;
        long coinInfoPurchasedAt;
        java.lang.String countText;
        long coinInfoExpiredAtLong;

        // 0x5 covers a coinInfo change or a full rebind. Example: after only setLabel, dirtyFlags
        // is 0x2, so this block and the matching view block are skipped and only balanceView
        // changes.
        if ((dirtyFlags & 0x5L) != 0) {
            java.lang.Long coinInfoExpiredAt;
            int coinInfoTotalCount;
            if(coinInfo != null) {
                // read coinInfo.expiredAt
                coinInfoExpiredAt = coinInfo.getExpiredAt();
                // read coinInfo.totalCount
                coinInfoTotalCount = coinInfo.getTotalCount();
                // read coinInfo.purchasedAt
                coinInfoPurchasedAt = coinInfo.getPurchasedAt();
            }
            else {
                coinInfoPurchasedAt = 0L;
                coinInfoTotalCount = 0;
                coinInfoExpiredAt = null;
            }

            // read coinInfo.expiredAt != null
            coinInfoExpiredAtNotNull = coinInfoExpiredAt != null;
            // A missing expiry becomes 0 for the date adapter; in that case the view is also
            // hidden through coinInfoExpiredAtNotNull.
            coinInfoExpiredAtLong = coinInfoExpiredAt == null ? 0L : coinInfoExpiredAt.longValue();
            Resources resources = countView.getResources();
            int pluralsId = R.plurals.common_text_number_of_coins;
            resources.getQuantityString(pluralsId, coinInfoTotalCount, Integer.valueOf(coinInfoTotalCount));
            // The total count is both the plural quantity and the format argument, e.g. 3 selects
            // the plural form for 3 and fills in 3; a null coinInfo gives 0.
            countText = countView.getResources().getQuantityString(pluralsId, coinInfoTotalCount, Integer.valueOf(coinInfoTotalCount));
        }
        else {
            countText = null;
            coinInfoExpiredAtLong = 0L;
            coinInfoPurchasedAt = 0L;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextAdapter.setText(this.countView, countText);
            // The purchase date goes to titleView with no prefix and a null format type.
            TextViewBindingAdapters.setFormattedDate(this.titleView, null, coinInfoPurchasedAt, null);
            ViewBindingAdapters.setVisibility(this.expiresView, coinInfoExpiredAtNotNull);
            TextViewBindingAdapters.setFormattedDate(this.expiresView, expiresView.getResources().getString(R.string.account_expires_at), coinInfoExpiredAtLong, DateFormatType.MINUTE_ISO);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextAdapter.setText(this.balanceView, label);
        }
    }
    // dirty flags: 0x1 coinInfo, 0x2 label, 0x4 full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
