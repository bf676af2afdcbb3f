/*
 * Holds the views and the bound state of the coin payment popup for a generated subclass to fill.
 * The subclass passes the looked-up views to the constructor, and its setters store the dialog
 * info and the three click listeners in the protected fields that the getters here read back.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import payment.DialogInfo;

/**
 * Binding of the view-based coin payment popup: the episode and its price, the bonus offer, the
 * terms message, the coin shop button and the cancel and unlock buttons.
 */
public abstract class DialogCoinPaymentBinding extends ViewDataBinding {
    public final TextView titleText;
    public final TextView amountText;
    public final MaterialButton bonusButton;
    public final TextView paymentInfoMessage;
    public final MaterialButton eldeLinButton;
    public final MaterialButton startButton;
    public final MaterialButton endButton;

    /**
     * Protected so the generated setters can write it; the getter returns null until a subclass
     * stores a value.
     */
    protected DialogInfo mDialogInfo;
    protected View.OnClickListener mEndClickListener;
    protected View.OnClickListener mStartClickListener;
    protected View.OnClickListener mBonusClickListener;

    protected DialogCoinPaymentBinding(Object bindingComponent, View root, TextView titleText, TextView amountText,
            MaterialButton bonusButton, TextView paymentInfoMessage, MaterialButton eldeLinButton,
            MaterialButton startButton, MaterialButton endButton) {
        // Zero local fields: none of the bound values is observed for field changes, so each one
        // changes only through its setter.
        super(bindingComponent, root, 0);
        this.titleText = titleText;
        this.amountText = amountText;
        this.bonusButton = bonusButton;
        this.paymentInfoMessage = paymentInfoMessage;
        this.eldeLinButton = eldeLinButton;
        this.startButton = startButton;
        this.endButton = endButton;
    }

    public DialogInfo getDialogInfo() {
        return mDialogInfo;
    }

    public View.OnClickListener getEndClickListener() {
        return mEndClickListener;
    }

    public View.OnClickListener getStartClickListener() {
        return mStartClickListener;
    }

    public View.OnClickListener getBonusClickListener() {
        return mBonusClickListener;
    }

    /**
     * Abstract because applying the value to the views and scheduling a rebind are left to the
     * generated subclass.
     */
    public abstract void setDialogInfo(DialogInfo dialogInfo);

    public abstract void setEndClickListener(View.OnClickListener listener);

    public abstract void setStartClickListener(View.OnClickListener listener);

    public abstract void setBonusClickListener(View.OnClickListener listener);
}
