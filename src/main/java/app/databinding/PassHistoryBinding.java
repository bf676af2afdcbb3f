/*
 * Abstract binding for a pass history row that holds its title, subtitle, info and action views.
 * It also holds the item, pass id and expired variables, which concrete subclasses store through
 * the abstract setters.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import account.ui.AccountCoinUiState;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class PassHistoryBinding extends ViewDataBinding {
    public static final int NO_ID = 0;
    public AccountCoinUiState item;
    public final MaterialButton actionButton;
    public final MaterialTextView infoView;
    public Long passId;
    public final MaterialTextView subtitleView;
    public Boolean expired;
    public final MaterialTextView titleView;

    public PassHistoryBinding(Object obj, View view, MaterialTextView titleView2, MaterialTextView subtitleView2, MaterialButton actionButton2, MaterialTextView infoView2) {
        // Passes 0 as the count of observable fields, so nothing in this binding is watched for
        // field changes.
        super(obj, view, 0);
        this.titleView = titleView2;
        this.subtitleView = subtitleView2;
        this.actionButton = actionButton2;
        this.infoView = infoView2;
    }

    public abstract void setItem(AccountCoinUiState accountCoinUiState);

    public abstract void setPassId(Long l);

    public abstract void setExpired(Boolean bool);
}
