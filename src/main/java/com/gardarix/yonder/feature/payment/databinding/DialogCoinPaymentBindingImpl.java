/*
 * Applies a DialogInfo and three click listeners to the coin payment dialog's views, batching
 * changes through a dirty-flag bitmask. Each setter stores its value, sets its bit under the
 * instance lock (1 info, 2 end, 4 start, 8 bonus) and requests a rebind. executeBindings later
 * takes and clears the mask and applies only the flagged parts.
 */
package com.gardarix.yonder.feature.payment.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;

import databinding.DialogCoinPaymentBinding;
import payment.DialogInfo;

/**
 * Binds dialog_coin_payment: the dialog info's texts (the bonus offer only when there is one) and
 * the three button listeners.
 */
public class DialogCoinPaymentBindingImpl extends DialogCoinPaymentBinding {
    /**
     * Starts with every bit set. invalidateAll in the constructor then narrows the mask to the
     * four used bits, which is 15.
     */
    private long mDirtyFlags = -1L;

    public DialogCoinPaymentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the layout's 8 views. Index 0 is the root, and indexes 1 to 7 are
        // the views handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, null));
    }

    private DialogCoinPaymentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2], (MaterialButton) bindings[3],
                (TextView) bindings[4], (MaterialButton) bindings[5], (MaterialButton) bindings[6],
                (MaterialButton) bindings[7]);
        ((View) bindings[0]).setTag(null);
        // The mapping tags are cleared once the views have been found.
        for (int i = 1; i < 8; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        // Marks all four parts dirty, so the first pass applies every value, null ones included.
        invalidateAll();
    }

    @Override
    public void setDialogInfo(DialogInfo dialogInfo) {
        mDialogInfo = dialogInfo;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void setEndClickListener(View.OnClickListener listener) {
        mEndClickListener = listener;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        requestRebind();
    }

    @Override
    public void setStartClickListener(View.OnClickListener listener) {
        mStartClickListener = listener;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        requestRebind();
    }

    @Override
    public void setBonusClickListener(View.OnClickListener listener) {
        mBonusClickListener = listener;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 15L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable can be set by id; callers use the typed setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        // The flags are read and cleared together under the lock. A setter called during this pass
        // therefore sets bits for the next pass instead of losing them.
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        DialogInfo info = mDialogInfo;
        // A null info leaves the texts unchanged. Example: a bonus amount of 50 shows a visible
        // "+50", while 0 hides the bonus button.
        if ((flags & 1L) != 0L && info != null) {
            titleText.setText(info.getSubtitle());
            amountText.setText(String.valueOf(info.getAmount()));
            bonusButton.setText("+" + info.getBonusAmount());
            bonusButton.setVisibility(info.getBonusAmount() > 0 ? View.VISIBLE : View.GONE);
        }
        // A null listener is applied too, which removes the earlier one.
        if ((flags & 2L) != 0L) endButton.setOnClickListener(mEndClickListener);
        if ((flags & 4L) != 0L) startButton.setOnClickListener(mStartClickListener);
        if ((flags & 8L) != 0L) bonusButton.setOnClickListener(mBonusClickListener);
    }
}
