/*
 * Binds the nickname change form from two state objects. setButtonState and setInputState each
 * store their argument, set dirty bit 1 or 2, notify property listeners and request a rebind;
 * invalidateAll sets bit 4, which counts as both. executeBindings then enables and labels the
 * submit button from the ButtonState. From the NicknameState it fills the input with the nickname
 * and shows either a resource message or an error message in the view held as titleView. Bits 8 to
 * 64 are set only on the local copy of the flags, to record which message branch applies during
 * that pass.
 */
package app.settings.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import binding.BindingIds;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.feature.common.databinding.TextViewBindingAdapters;
import com.gardarix.yonder.feature.common.databinding.ViewBindingAdapters;

import ui.state.ButtonState;
import ui.state.NicknameState;

public final class InputFormBindingImpl extends FragmentNicknameChangeBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        SparseIntArray viewIds = new SparseIntArray();
        sViewsWithIds = viewIds;
        viewIds.put(com.gardarix.yonder.feature.setting.SettingViewIds.input_title, 4);
        sViewsWithIds.put(com.gardarix.yonder.feature.setting.SettingViewIds.description_text, 5);
    }

    public InputFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, sViewsWithIds));
    }

    private InputFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] views) {
        // views[2] goes to titleView, which executeBindings uses as the message view; views[1]
        // goes to the nickname input and views[3] to the submit button.
        super(bindingComponent, view, (MaterialTextView) views[2], (TextInputEditText) views[1], (MaterialButton) views[3]);
        TextView descriptionView = (TextView) views[5];
        MaterialTextView messageView = (MaterialTextView) views[2];
        TextInputEditText nicknameInput = (TextInputEditText) views[1];
        MaterialTextView inputTitleView = (MaterialTextView) views[4];
        this.titleView.setTag(null);
        this.inputView.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        this.submitButton.setTag(null);
        view.setTag(BindingIds.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ButtonState buttonState = this.buttonState;
        NicknameState nicknameState = this.inputState;
        boolean buttonEnabled;
        int buttonTextResId;
        // Mask 5 covers a new ButtonState or a full rebind. A null ButtonState leaves the button
        // disabled with text resource 0.
        if ((dirtyFlags & 5) != 0 && buttonState != null) {
            buttonEnabled = buttonState.isEnabled();
            buttonTextResId = buttonState.textResId;
        } else {
            buttonTextResId = 0;
            buttonEnabled = false;
        }
        long inputDirty = dirtyFlags & 6;
        boolean messageVisible = true;
        String errorMessage;
        Integer messageResId;
        String nickname;
        boolean hasErrorMessage;
        boolean hasMessageRes;
        // Mask 6 covers a new NicknameState or a full rebind. A null NicknameState reads as no
        // nickname and no message.
        if (inputDirty != 0) {
            if (nicknameState != null) {
                errorMessage = nicknameState.getErrorMessage();
                messageResId = nicknameState.getMessageResId();
                nickname = nicknameState.getNickname();
            } else {
                nickname = null;
                messageResId = null;
                errorMessage = null;
            }
            hasErrorMessage = errorMessage != null;
            hasMessageRes = messageResId != null;
            if (inputDirty != 0) {
                // Local branch bits: 16 when an error message exists and 8 when it does not;
                // below, 64 when a message resource id exists and 32 when it does not.
                dirtyFlags = hasErrorMessage ? dirtyFlags | 16 : dirtyFlags | 8;
            }
            if ((dirtyFlags & 6) != 0) {
                dirtyFlags = hasMessageRes ? dirtyFlags | 64 : dirtyFlags | 32;
            }
        } else {
            nickname = null;
            messageResId = null;
            errorMessage = null;
            hasErrorMessage = false;
            hasMessageRes = false;
        }
        long stateDirty = 6 & dirtyFlags;
        if (stateDirty != 0) {
            // An error message always makes the message view visible. Without one, the view is
            // visible only if a message resource id is set.
            if (!hasErrorMessage) {
                messageVisible = hasMessageRes;
            }
        } else {
            messageVisible = false;
        }
        String resourceMessage;
        // Bit 64 is set only when messageResId is non-null, so safeUnbox never sees null here and
        // the string is looked up only when it is needed.
        if ((dirtyFlags & 64) != 0) {
            int resId = ViewDataBinding.safeUnbox(messageResId);
            resourceMessage = getRoot().getContext().getString(resId);
        } else {
            resourceMessage = null;
        }
        // The resource message wins over the error text. With messageResId set and error "Taken",
        // the resource string is shown; with only "Taken", "Taken" is shown; with neither, message
        // is null and the view is hidden.
        String message = stateDirty != 0 ? hasMessageRes ? resourceMessage : errorMessage : null;
        if (stateDirty != 0) {
            TextViewBindingAdapters.setTextIfNotBlank(this.titleView, message);
            ViewBindingAdapters.setVisibility(this.titleView, messageVisible);
            TextViewBindingAdapters.setTextIfNotBlank(this.inputView, nickname);
        }
        // The corner radius is applied only on full rebinds (bit 4), not on each state change.
        if ((dirtyFlags & 4) != 0) {
            View inputField = this.inputView;
            ViewBindingAdapters.setCornerRadius(inputField, inputField.getResources().getDimension(com.gardarix.yonder.feature.common.DimenRes.default_round_radius));
        }
        if ((dirtyFlags & 5) != 0) {
            this.submitButton.setEnabled(buttonEnabled);
            TextViewBindingAdapters.setTextResourceIfNonZero(this.submitButton, buttonTextResId);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int first, Object obj, int second) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        // Returns false for every id, so this binding's state can only be set through the typed
        // setters.
        return false;
    }

    @Override
    public final void setButtonState(ButtonState buttonState) {
        this.buttonState = buttonState;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Property listeners are told of the change before the rebind is requested, and
        // setInputState keeps the same order.
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public final void setInputState(NicknameState nicknameState) {
        this.inputState = nicknameState;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(51);
        requestRebind();
    }
}
