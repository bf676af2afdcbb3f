/*
 * Holds the view references for the account-deletion layout and the message list that
 * AccountDeleteBinding shows. The views are fixed at construction. messages starts null and should
 * change through setMessages, because assigning the field directly requests no rebind.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

import java.util.List;

public abstract class TermsBinding
extends ViewDataBinding {
    public static final int layoutId = 0;
    /**
     * Null until setMessages is called; executeBindings passes whatever is here to the bullet-list
     * adapter.
     */
    public List<String> messages;
    public final MaterialCheckBox agreeCheckBox;
    public final MaterialButton deleteAccountButton;
    public final MaterialTextView checkTextView;
    public final MaterialButton privacyButton;
    public final MaterialTextView messageView;
    public final MaterialButton termsButton;

    public TermsBinding(Object bindingComponent, View view, MaterialButton privacyButton, MaterialButton termsButton, MaterialButton deleteAccountButton, MaterialCheckBox agreeCheckBox, MaterialTextView messageView, MaterialTextView checkTextView) {
        super(bindingComponent, view, 0);
        this.privacyButton = privacyButton;
        this.termsButton = termsButton;
        this.deleteAccountButton = deleteAccountButton;
        this.agreeCheckBox = agreeCheckBox;
        this.messageView = messageView;
        this.checkTextView = checkTextView;
    }

    public abstract void setMessages(List<String> messages);
}
