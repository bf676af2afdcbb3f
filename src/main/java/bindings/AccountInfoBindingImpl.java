/*
 * Binds an account coin state to the coin row: the constructor maps the row's views by id into an
 * array and hands them to the PassHistoryBinding base, whose fields the setters and
 * executeBindings share. Each setter stores its value, sets its own dirty bit and requests a
 * rebind. executeBindings then redraws every view from the current fields, whichever bit was set.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.feature.account.ViewIds;
import com.gardarix.yonder.feature.common.StringResources;

import account.ui.AccountCoinUiState;
import app.databinding.PassHistoryBinding;
import binding.BindingTags;

/**
 * Binding of item_account_info: the coin balance (item), the coins still needed (passId) shown only when the row is
 * built for a shortfall (expired), and the coin shop button.
 */
public final class AccountInfoBindingImpl extends PassHistoryBinding {
    /**
     * Maps each child view id to its slot in the array that mapBindings fills; slots 1 to 4 go to
     * the base in this order, so the array needs 5 slots.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * One bit per variable: 0x1 item, 0x2 passId, 0x4 expired.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(ViewIds.account_coin_text_view, 1);
        viewIdMap.put(ViewIds.account_coin_description_text_view, 2);
        viewIdMap.put(ViewIds.enter_eldelin_button, 3);
        viewIdMap.put(ViewIds.need_more_coins_text_view, 4);
    }

    public AccountInfoBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, viewIdMap));
    }

    private AccountInfoBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, (MaterialTextView) bindings[1], (MaterialTextView) bindings[2], (MaterialButton) bindings[3], (MaterialTextView) bindings[4]);
        view.setTag(null);
        view.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setItem(AccountCoinUiState accountCoinUiState) {
        this.item = accountCoinUiState;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setPassId(Long insufficientCoin) {
        this.passId = insufficientCoin;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setExpired(Boolean isInsufficientCoin) {
        this.expired = isInsufficientCoin;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returns false for every id, so the variables can only be set through the typed setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets all three bits (0x1 | 0x2 | 0x4) so the next pass redraws every view.
            dirtyFlags = 0x7L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared before the fields are read, so a setter called after this
            // point sets its bit again and schedules another pass.
            dirtyFlags = 0L;
        }
        AccountCoinUiState state = item;
        Long total = state != null ? state.getTotalCount() : null;
        Long cost = state != null ? state.getCostCount() : null;
        Long free = state != null ? state.getFreeCount() : null;
        // With no state the balance shows "-"; a total of 120 shows "120".
        titleView.setText(total != null ? String.valueOf(total) : "-");
        // Label, space, then paid and promo counts: cost 100 and free 20 give the label followed
        // by " 100 / 20"; a missing count shows as 0.
        subtitleView.setText(getRoot().getContext().getString(StringResources.account_purchased_and_promo_coin)
                + " " + (cost != null ? cost : 0L) + " / " + (free != null ? free : 0L));
        // A null expired counts as false. With expired true and passId 30 the line shows the
        // required-coins label and " 30"; with passId null the line is hidden.
        boolean shortfall = Boolean.TRUE.equals(expired) && passId != null;
        infoView.setVisibility(shortfall ? View.VISIBLE : View.GONE);
        // The text is set only when the line is shown, so a hidden view keeps whatever text it
        // had.
        if (shortfall) {
            infoView.setText(getRoot().getContext().getString(StringResources.my_required_coins) + " " + passId);
        }
    }
}
