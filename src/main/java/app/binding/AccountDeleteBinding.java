/*
 * Binds the account-deletion screen: it maps the layout's views into a 16-slot array, hands the
 * interactive ones to TermsBinding, and shows the messages list as a bullet list in messageView.
 * setMessages and invalidateAll set bits in dirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the object lock. It reapplies the bullet list only if bit 2
 * (messages changed) or bit 4 (full refresh) is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.feature.common.DimenRes;
import com.gardarix.yonder.feature.common.databinding.TextViewBindingAdapters;
import com.gardarix.yonder.feature.login.LoginViewIds;

import java.util.List;

import binding.BindingTags;

public final class AccountDeleteBinding
extends TermsBinding {
    /**
     * Maps each layout view id to its slot in the bindings array. Slots 0 and 1 are not in it; the
     * constructor reads them as the root ScrollView and the message view.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts at -1 so every bit is set and hasPendingBindings reports true until the constructor's
     * invalidateAll replaces it with 4.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(LoginViewIds.content, 2);
        viewIdMap.put(LoginViewIds.guideline_start, 3);
        viewIdMap.put(LoginViewIds.guideline_end, 4);
        viewIdMap.put(LoginViewIds.text_view_title, 5);
        viewIdMap.put(LoginViewIds.text_view_message, 6);
        viewIdMap.put(LoginViewIds.text_view_caution_title, 7);
        viewIdMap.put(LoginViewIds.check_box, 8);
        viewIdMap.put(LoginViewIds.text_view_check, 9);
        viewIdMap.put(LoginViewIds.button_delete_account, 10);
        viewIdMap.put(LoginViewIds.footer, 11);
        viewIdMap.put(LoginViewIds.footer_copyright, 12);
        viewIdMap.put(LoginViewIds.btn_terms, 13);
        viewIdMap.put(LoginViewIds.divider_footer_btn, 14);
        viewIdMap.put(LoginViewIds.btn_privacy, 15);
    }

    public AccountDeleteBinding(DataBindingComponent bindingComponent, View view) {
        // 16 is the slot count, one more than the highest index used in viewIdMap.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 16, null, viewIdMap));
    }

    private AccountDeleteBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The superclass receives slots 15, 13, 10, 8, 1 and 9 in its parameter order: privacy,
        // terms, delete, checkbox, message and check text.
        super(bindingComponent, view, (MaterialButton)bindings[15], (MaterialButton)bindings[13], (MaterialButton)bindings[10], (MaterialCheckBox)bindings[8], (MaterialTextView)bindings[1], (MaterialTextView)bindings[9]);
        ConstraintLayout content = (ConstraintLayout)bindings[2];
        View footerDivider = (View)bindings[14];
        ConstraintLayout footer = (ConstraintLayout)bindings[11];
        MaterialTextView footerCopyright = (MaterialTextView)bindings[12];
        Guideline guidelineEnd = (Guideline)bindings[4];
        Guideline guidelineStart = (Guideline)bindings[3];
        MaterialTextView titleView = (MaterialTextView)bindings[5];
        MaterialTextView cautionTitleView = (MaterialTextView)bindings[7];
        MaterialTextView textViewMessage = (MaterialTextView)bindings[6];
        ScrollView scrollView = (ScrollView)bindings[0];
        scrollView.setTag(null);
        this.messageView.setTag(null);
        view.setTag(BindingTags.dataBinding, this);
        // Sets bit 4 so executeBindings runs once even if setMessages is never called.
        this.invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // No variable is accepted by id; the message list changes only through setMessages.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setter that runs meanwhile
            // leaves its bit for the next pass instead of losing it.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        List<String> list = this.messages;
        // 6 is bits 2 and 4. After invalidateAll, dirty is 4 and 4 & 6 = 4, so the list is
        // rebound; with nothing pending, dirty is 0 and the view is left as it is.
        if ((dirty & 6L) != 0L) {
            MaterialTextView textView = this.messageView;
            TextViewBindingAdapters.setBulletList(textView, list, textView.getResources().getDimension(DimenRes.account_logout_description_line_space));
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) return true;
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Unlike the setter's OR, this overwrites every pending bit with 4, which still makes
            // the next executeBindings reapply the list.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object field, int fieldId) {
        return false;
    }

    @Override
    public final void setMessages(List<String> messages) {
        this.messages = messages;
        synchronized (this) {
            // Bit 2 marks the message list as changed; the OR keeps any bits already pending.
            this.dirtyFlags |= 2L;
        }
        // Observers are notified here, but the view itself changes only later, when
        // executeBindings runs.
        this.notifyPropertyChanged(18);
        this.requestRebind();
    }
}
